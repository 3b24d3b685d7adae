package mobile.app.common.feature.event.home

import mobile.app.common.feature.model.carousel.DhpCarousel

/** The sections of the dynamic home page, built and ready to show. */
class CarouselsEvent(val carousels: List<DhpCarousel>) : n.d.a
