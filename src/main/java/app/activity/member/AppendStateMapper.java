/*
 * Singleton one-argument function that picks the append LoadState out of a CombinedLoadStates.
 * Pass INSTANCE wherever a Function1 over combined paging states is expected.
 */
package app.activity.member;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendStateMapper extends Lambda<LoadState> implements Function1<CombinedLoadStates, LoadState> {

  public static final AppendStateMapper INSTANCE = new AppendStateMapper();

  @Override
  public final LoadState invoke(CombinedLoadStates state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Same as AppendStateSelector: rejects a null state, then returns state.getAppend().
    var state1 = state.getAppend();
    return state1;
  }

  public AppendStateMapper() {
    // Arity 1 matches the single CombinedLoadStates parameter.
    super(1);
  }
}
