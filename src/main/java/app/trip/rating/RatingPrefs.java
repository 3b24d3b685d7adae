/*
 * Keeps one timestamp under "rating_show_time" in the app preferences and uses it to decide
 * whether enough whole days have passed to show the rating again.
 */
package app.trip.rating;

import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.ui.snackbar.StringUtils;

/**
 * RatingPrefs
 *
 * Saves and reads the app rating show time in the preferences.
 */
public final class RatingPrefs {

    public static final RatingPrefs INSTANCE = new RatingPrefs();

    private RatingPrefs() {}

    public final void saveRatingShowTime(long timeMillis) {
        PreferenceStore.getPreferences().edit().putLong("rating_show_time", timeMillis).apply();
    }

    public final boolean shouldShowRating() {
        long savedTime = getRatingShowTime();
        if (savedTime < 0) return false;
        long now = System.currentTimeMillis();
        // Whole days come from integer division, so a time saved 47 hours ago gives 1. With
        // nothing saved, the default 0 makes this the number of days since the epoch, which passes
        // any small threshold.
        long daysSince = (now - savedTime) / (24 * 60 * 60 * 1000L);
        String laterChk = LocalizationCache.instance.getString("appFeedbackLaterChk");
        int laterChkValue = StringUtils.toInt(laterChk);
        if (daysSince >= laterChkValue) {
            // Showing restarts the count from now, so with a threshold above zero an immediate
            // second call returns false.
            saveRatingShowTime(now);
            return true;
        }
        return false;
    }

    public final long getRatingShowTime() {
        return PreferenceStore.getPreferences().getLong("rating_show_time", 0L);
    }
}
