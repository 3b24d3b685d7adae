/*
 * Maps an AppState to the MilesState held in its login-state slot; MilesFlowMapper uses the single
 * shared instance as its first mapping step.
 */
package app.search.presenter;

import app.home.state.MilesState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EventToStateMapper
    extends Lambda<MilesState>
    implements Function1<AppState, MilesState>
{
  public static final EventToStateMapper INSTANCE = new EventToStateMapper();

  @Override
  public final MilesState invoke(AppState state) {
    return state.getLoginState();
  }

  EventToStateMapper() {
    super(1);
  }
}
