/*
 * Singleton callback used after newly downloaded data is stored. Each carousel list it receives
 * from loadCustomCards is posted as a CarouselsEvent on the default EventBus, without notifying
 * the ResultsListener. It holds no state, so one shared instance serves every request.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.bus.EventBus;
import mobile.app.common.feature.event.home.CarouselsEvent;
import mobile.app.common.feature.model.carousel.DhpCarousel;

import java.util.List;

final class PostResultsAction extends Lambda<Unit> implements Function1<List<? extends DhpCarousel>, Unit> {
    public static final PostResultsAction INSTANCE = new PostResultsAction();

    PostResultsAction() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends DhpCarousel> list) {
        postResults((List<DhpCarousel>) list);
        return Unit.INSTANCE;
    }

    public final void postResults(List<DhpCarousel> carousels) {
        EventBus.getDefault().post(new CarouselsEvent(carousels));
    }
}
