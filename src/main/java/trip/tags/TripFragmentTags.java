/*
 * Holds the fixed tag strings for the upcoming and past trip list fragments; the past tag is what
 * PastTripPresenter hands to its list adapter.
 */
package trip.tags;

public final class TripFragmentTags {
    private static final String upcomingTag;
    private static final String pastTag;
    private TripFragmentTags(){}
    public static final TripFragmentTags INSTANCE = new TripFragmentTags();

    public final String getUpcomingTag() {
        return upcomingTag;
    }

    public final String getPastTag() {
        return pastTag;
    }
    static {
        upcomingTag = "UPCOMING_TRIP_FRAGMENT";
        pastTag = "PAST_TRIP_FRAGMENT";
    }

}
