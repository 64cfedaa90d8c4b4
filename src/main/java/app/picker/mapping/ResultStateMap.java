package app.picker.mapping;

import app.result.ResultState;

public final class ResultStateMap {
    // Maps each ResultState constant to its switch case index.
    public static final int[] $SwitchMap$app$result$ResultState = new int[ResultState.values().length];

    static {
        $SwitchMap$app$result$ResultState[ResultState.DATA.ordinal()] = 1;
        $SwitchMap$app$result$ResultState[ResultState.ERROR.ordinal()] = 2;
    }
}
