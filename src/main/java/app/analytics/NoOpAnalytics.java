/*
 * Singleton reached through INSTANCE, with a private constructor, whose methods all have empty
 * bodies, so any call does nothing, even with null arguments. The interface it implements declares
 * none of these methods, so callers reach them only through this class's type.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public final class NoOpAnalytics implements AnalyticsListener {

    public static final NoOpAnalytics INSTANCE = new NoOpAnalytics();

    private NoOpAnalytics() {}

    public void trackScreen(Activity activity) {
    }

    public void trackEvent(Context context, String key, HashMap<String, Object> properties) {
    }

    public void trackData(AnalyticsData analyticsData) {
    }

    public void trackMessage(String data) {
    }

    public void trackResume(Activity activity) {
    }

    public void trackPause(Activity activity) {
    }
}
