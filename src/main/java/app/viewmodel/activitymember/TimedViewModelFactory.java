/*
 * Supplies ActivityMemberViewModel instances that share one ActivityRepository and one long value
 * fixed when the factory is built.
 */
package app.viewmodel.activitymember;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.ActivityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TimedViewModelFactory implements ViewModelProvider.Factory {
    public final ActivityRepository repository;
    public final long timeout;

    public TimedViewModelFactory(long j, ActivityRepository activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "repository");
        this.timeout = j;
        this.repository = activityRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The long goes first and the repository second, the same order the constructor takes
        // them; every instance from this factory gets the same timeout.
        return (T) new ActivityMemberViewModel(this.timeout, this.repository);
    }
}
