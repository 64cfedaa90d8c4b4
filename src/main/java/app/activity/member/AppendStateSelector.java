/*
 * Shared single-instance function from CombinedLoadStates to its append LoadState. It lets paging
 * state be narrowed to the append side wherever a Function1 is accepted.
 */
package app.activity.member;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendStateSelector extends Lambda<LoadState> implements Function1<CombinedLoadStates, LoadState> {

  public static final AppendStateSelector INSTANCE = new AppendStateSelector();

  @Override
  public final LoadState invoke(CombinedLoadStates state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Rejects a null state, then returns state.getAppend() unchanged.
    var state1 = state.getAppend();
    return state1;
  }

  public AppendStateSelector() {
    // Arity 1, matching the one CombinedLoadStates argument.
    super(1);
  }
}
