/*
 * Null-tolerant equality test between two MilesState values, passed to MilesFlowMapper as a
 * two-argument Kotlin function.
 */
package app.search.presenter;

import app.home.state.MilesState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MilesStateComparator
    extends Lambda
    implements Function2 {
  public static final MilesStateComparator INSTANCE = new MilesStateComparator();

  @Override
  public Object invoke(Object state1, Object state2) {
    return isSameState((MilesState) state1, (MilesState) state2);
  }

  /**
   * Two nulls are equal, a null first argument never equals a non-null second, and otherwise
   * MilesState.equals decides.
   */
  public final boolean isSameState(MilesState state1, MilesState state2) {
    if (state1 != null) {
      return state1.equals(state2);
    }
    return state2 == null;
  }

  MilesStateComparator() {
    super(2);
  }
}
