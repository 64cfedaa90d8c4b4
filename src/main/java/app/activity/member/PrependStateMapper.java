/*
 * Singleton function that returns the prepend LoadState of a CombinedLoadStates. Code that takes a
 * Function1 can watch only the loading at the start of the list.
 */
package app.activity.member;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrependStateMapper extends Lambda<LoadState> implements Function1<CombinedLoadStates, LoadState> {

  public static final PrependStateMapper INSTANCE = new PrependStateMapper();

  @Override
  public final LoadState invoke(CombinedLoadStates state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Same as PrependStateSelector: rejects a null state, then returns state.getPrepend().
    var state1 = state.getPrepend();
    return state1;
  }

  public PrependStateMapper() {
    // Arity 1, because invoke takes one CombinedLoadStates.
    super(1);
  }
}
