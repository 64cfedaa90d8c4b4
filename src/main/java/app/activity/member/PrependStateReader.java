/*
 * Stateless one-argument function that pulls the prepend LoadState from combined paging states.
 * Its single INSTANCE is meant to be shared instead of building new objects.
 */
package app.activity.member;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrependStateReader extends Lambda<LoadState> implements Function1<CombinedLoadStates, LoadState> {

  public static final PrependStateReader INSTANCE = new PrependStateReader();

  @Override
  public final LoadState invoke(CombinedLoadStates state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Same as PrependStateSelector: rejects a null state, then returns state.getPrepend().
    var state1 = state.getPrepend();
    return state1;
  }

  public PrependStateReader() {
    // The arity passed to the base class is 1, matching invoke's one parameter.
    super(1);
  }
}
