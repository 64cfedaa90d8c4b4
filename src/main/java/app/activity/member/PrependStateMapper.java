package app.activity.member;

import f.q.LoadState;
import f.q.i_2;
import l.b0.c.Function1;
import l.b0.d.Intrinsics;
import l.b0.d.Lambda;

public final class PrependStateMapper extends Lambda<LoadState> implements Function1<i_2, LoadState> {

  public static final PrependStateMapper INSTANCE = new PrependStateMapper();

  @Override
  public final LoadState invoke(i_2 state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // Same as PrependStateSelector: rejects a null state, then returns state.a().
    var state1 = state.a();
    return state1;
  }

  public PrependStateMapper() {
    super(1);
  }
}
