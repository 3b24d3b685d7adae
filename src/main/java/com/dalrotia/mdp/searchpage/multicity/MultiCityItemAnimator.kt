package com.dalrotia.mdp.searchpage.multicity

import androidx.recyclerview.widget.DefaultItemAnimator

/** Animates added and removed legs; a changed leg is redrawn in place without a cross-fade. */
class MultiCityItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
