/*
 * Builds AlbumViewModel instances through the saved-state machinery: the base class restores a
 * SavedStateHandle from the owner's registry and hands it to create, which pairs it with the
 * application context.
 */
package app.album2;

import android.content.Context;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ContextStateFactory extends AbstractSavedStateViewModelFactory {
    public final Context context;
    public final SavedStateRegistryOwner owner;

    public ContextStateFactory(Context context, SavedStateRegistryOwner stateOwner) {
        // With null default arguments, a fresh handle holds only what the registry restored.
        super(stateOwner, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stateOwner, "owner");
        this.context = context;
        this.owner = stateOwner;
    }

    @Override
    public <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle stateHandle) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Intrinsics.checkNotNullParameter(stateHandle, "handle");
        // The application context is used so the view model, which can outlive the screen, keeps
        // no shorter-lived context alive.
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        return (T) new AlbumViewModel(applicationContext, stateHandle);
    }
}
