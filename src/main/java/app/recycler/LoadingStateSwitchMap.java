/*
 * Gives six RefreshState values the case numbers 1 to 6 in a table indexed by enum ordinal, filled
 * once in the static initializer when the class loads.
 */
package app.recycler;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Ordinal lookup table for switching over the footer's refresh states
public final class LoadingStateSwitchMap {
    /**
     * There is one slot per RefreshState value. States not assigned below, such as
     * ReleaseToRefresh, keep the default 0.
     */
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = new int[RefreshState.values().length];

    static {
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.None.ordinal()] = 1;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.PullUpToLoad.ordinal()] = 2;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.Loading.ordinal()] = 3;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.LoadReleased.ordinal()] = 4;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.ReleaseToLoad.ordinal()] = 5;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.Refreshing.ordinal()] = 6;
    }
}
