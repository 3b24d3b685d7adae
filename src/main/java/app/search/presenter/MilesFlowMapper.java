/*
 * Turns an h_2 of AppState into an h_2 of MilesState. It passes EventToStateMapper to the a call,
 * then MilesStateComparator to b on that result. MilesPresenter.subscribe hands this single
 * instance to the event bus.
 */
package app.search.presenter;

import app.home.state.MilesState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

final class MilesFlowMapper
    extends Lambda<h_2<MilesState>>
    implements Function1<h_2<AppState>, h_2<MilesState>>
{
  public static final MilesFlowMapper INSTANCE = new MilesFlowMapper();

  @Override
  public final h_2<MilesState> invoke(h_2<AppState> subscription) {
    return subscription.a(EventToStateMapper.INSTANCE).b(MilesStateComparator.INSTANCE);
  }

  MilesFlowMapper() {
    super(1);
  }
}
