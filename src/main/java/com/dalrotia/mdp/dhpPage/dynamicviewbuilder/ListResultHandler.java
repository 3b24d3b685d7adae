/*
 * Result callback for the path where no download was needed. It logs the list size, hands the
 * carousels to the manager's ResultsListener when one is set, and then posts them as a
 * CarouselsEvent, so the listener and the bus subscribers see the same list.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import util.log.Logger;

import app.bus.EventBus;
import mobile.app.common.feature.event.home.CarouselsEvent;
import mobile.app.common.feature.model.carousel.DhpCarousel;

import java.util.List;

final class ListResultHandler extends Lambda<Unit> implements Function1<List<? extends DhpCarousel>, Unit> {
    public static final ListResultHandler INSTANCE = new ListResultHandler();

    ListResultHandler() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends DhpCarousel> list) {
        handleResults((List<DhpCarousel>) list);
        return Unit.INSTANCE;
    }

    public final void handleResults(List<DhpCarousel> carousels) {
        // Calling size means a null list would throw before anyone is notified.
        Logger.debug("Size-" + carousels.size());
        if (DynamicHomeManager.INSTANCE.getListener() != null) {
            ResultsListener listener = DynamicHomeManager.INSTANCE.getListener();
            listener.onResults(carousels);
        }
        EventBus.getDefault().post(new CarouselsEvent(carousels));
    }
}
