/*
 * Plays the shake animation resource on a view for a given duration, reached through the static
 * Companion instance.
 */
package app.calendar.cell.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.resources.ids.Anim;

public final class ShakeAnimator {

    public static final Companion Companion = new Companion();


    public static final class Companion {
        private Companion() {
        }


        public final void shake(View view, int duration, Context context) {
            // Loads a new Animation on each call, so setting the duration here does not change
            // other running shakes.
            Animation shake = AnimationUtils.loadAnimation(context, Anim.shake);
            // The duration is in milliseconds.
            shake.setDuration(duration);
            view.startAnimation(shake);

        }
    }

}
