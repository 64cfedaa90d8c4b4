/*
 * Gives seven header-side RefreshState values the case numbers 1 to 7 in an ordinal-indexed table,
 * built once when the class loads. Unlike the footer table, it lists ReleaseToTwoLevel and
 * RefreshReleased and leaves out PullUpToLoad.
 */
package app.recycler;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Ordinal lookup table for switching over the header's refresh states
public final class RefreshStateSwitchMap {
    /**
     * There is one slot per RefreshState value. Unassigned states such as PullUpToLoad keep 0.
     */
    public static final int[] $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState = new int[RefreshState.values().length];

    static {
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.None.ordinal()] = 1;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.PullDownToRefresh.ordinal()] = 2;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.Refreshing.ordinal()] = 3;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.RefreshReleased.ordinal()] = 4;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.ReleaseToRefresh.ordinal()] = 5;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.ReleaseToTwoLevel.ordinal()] = 6;
        $SwitchMap$com$scwang$smart$refresh$layout$constant$RefreshState[RefreshState.Loading.ordinal()] = 7;
    }
}
