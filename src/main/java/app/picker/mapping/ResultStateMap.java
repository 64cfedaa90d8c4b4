package app.picker.mapping;

import app.loading.LoadingState;

public final class ResultStateMap {
    // Maps each ResultState constant to its switch case index.
    public static final int[] $SwitchMap$app$result$ResultState = new int[LoadingState.values().length];

    static {
        $SwitchMap$app$result$ResultState[LoadingState.DATA.ordinal()] = 1;
        $SwitchMap$app$result$ResultState[LoadingState.ERROR.ordinal()] = 2;
    }
}
