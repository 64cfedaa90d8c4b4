package app.activity.member;

import f.q.LoadState;
import f.q.i_2;
import l.b0.c.Function1;
import l.b0.d.Intrinsics;
import l.b0.d.Lambda;

public final class AppendStateSelector extends Lambda<LoadState> implements Function1<i_2, LoadState> {

  public static final AppendStateSelector INSTANCE = new AppendStateSelector();

  @Override
  public final LoadState invoke(i_2 state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Rejects a null state, then returns state.d() unchanged.
    var state1 = state.d();
    return state1;
  }

  public AppendStateSelector() {
    super(1);
  }
}
