// Stand-in for com.rd.animation.type.AnimationType of the PageIndicatorView library
// (com.romandanylyk:pageindicatorview), which no reachable registry serves.
package com.rd.animation.type;

/** How the selected dot moves from one page to the next. */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
