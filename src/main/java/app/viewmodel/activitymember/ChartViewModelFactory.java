/*
 * Supplies a new ActivityHistorySelfViewModel on each create call, all sharing the
 * ActivityRepository given to the factory.
 */
package app.viewmodel.activitymember;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.ActivityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ChartViewModelFactory implements ViewModelProvider.Factory {
    public final ActivityRepository repository;

    public ChartViewModelFactory(ActivityRepository activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "repository");
        this.repository = activityRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked; any other request fails with a
        // ClassCastException where the result is used.
        return (T) new ActivityHistorySelfViewModel(this.repository);
    }
}
