/*
 * Receives the carousel list that ListResultHandler delivers.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import mobile.app.common.feature.model.carousel.DhpCarousel;

import java.util.List;

public interface ResultsListener {
    void onResults(List<DhpCarousel> list);
}
