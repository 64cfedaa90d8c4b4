/*
 * Shared single-instance Function1 that narrows a CombinedLoadStates to its prepend LoadState. It
 * suits callers that react only to loading before the first item.
 */
package app.activity.member;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrependStateSelector extends Lambda<LoadState> implements Function1<CombinedLoadStates, LoadState> {

  public static final PrependStateSelector INSTANCE = new PrependStateSelector();

  @Override
  public final LoadState invoke(CombinedLoadStates state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Rejects a null state, then returns state.getPrepend() unchanged.
    var state1 = state.getPrepend();
    return state1;
  }

  public PrependStateSelector() {
    // Arity 1 for the single state argument.
    super(1);
  }
}
