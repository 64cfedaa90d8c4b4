/*
 * Supplies a ViewModelStore lazily: each invoke calls the wrapped function, casts its result to
 * ViewModelStoreOwner and returns that owner's store. HomeFragment wraps a FragmentProvider of
 * itself, which scopes its view model to that fragment.
 */
package app.home.tabs;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final Function0 ownerProvider;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }
}
