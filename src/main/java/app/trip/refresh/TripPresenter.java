/*
 * Drives the main trips screen from the trip-list state and the EventBus. register() subscribes
 * with TripObjectsSelector so a() receives the TripListState taken from AppState. a() chooses
 * between the present and absent callbacks, and on a finished state it posts AddTripScreenEvent
 * and calls onFinished. The remaining methods each post a single progress, trip-list or web-view
 * event on the same bus, or open a trip through TripDetailsNavigator. The fragment is held weakly,
 * and every callback is optional.
 */
package app.trip.refresh;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.booking.model.TripInfo;
import app.bus.EventBus;
import app.home.event.AddTripScreenEvent;
import app.home.event.HideProgressEvent;
import app.home.event.PostTripListEvent;
import app.home.event.ShowProgressEvent;
import app.home.event.TripListEvent;
import app.shared.events.navigation.WebViewEvent;
import app.home.state.TripListState;
import app.state.model.AppState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * Presenter for the base trips screen
 * Presents the correct view type depending on the result of the {@link TripListState}
 */
public final class TripPresenter implements n.d.f_2<TripListState> {

    /**
     * Weak so the fragment can be collected; a() checks it on each update.
     */
    private final WeakReference<Fragment> tripFragmentRef;

    private final TripDetailsNavigator tripCardTracker;


    /**
     * All three callbacks stay null until set, and a() skips any that are unset, so setting them
     * after register() only affects later updates.
     */
    private Function0<Unit> onTripsPresent;
    private Function0<Unit> onTripsAbsent;
    private Function0<Unit> onFinished;

    public final void setOnFinished(final Function0<Unit> onFinished) {
        this.onFinished = onFinished;
    }

    public final void setOnTripsPresent(final Function0<Unit> onTripsPresent) {
        this.onTripsPresent = onTripsPresent;
    }

    public final void setOnTripsAbsent(final Function0<Unit> onTripsAbsent) {
        this.onTripsAbsent = onTripsAbsent;
    }


    public TripPresenter(final WeakReference<Fragment> tripFragmentRef) {
        this.tripFragmentRef = tripFragmentRef;
        final Fragment fragment = this.tripFragmentRef.get();
        final Context context = fragment != null ? fragment.getContext() : null;
        // The fragment must be present with a context here, or Objects.requireNonNull throws
        // NullPointerException and construction fails.
        this.tripCardTracker = new TripDetailsNavigator(new WeakReference<>(Objects.requireNonNull(context)));
        final Fragment tripFragment = this.tripFragmentRef.get();
        if (tripFragment != null) {
            Context safeContext = tripFragment.getContext();
        }
    }

    public final void register() {
        EventBus.getInstance().register(this, TripObjectsSelector.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
    }

    /**
     * Only a ShowProgressEvent is posted; whatever reacts to it lives with the bus subscribers.
     */
    public final void requestRefresh() {
        final ShowProgressEvent loaderEvent = new ShowProgressEvent();
        EventBus.getInstance().post(loaderEvent);
    }

    /**
     * Only a HideProgressEvent is posted here; no trip request event goes out from this method.
     */
    public final void requestTrips() {
        final HideProgressEvent postLoaderEvent = new HideProgressEvent();
        EventBus.getInstance().post(postLoaderEvent);
    }

    /**
     * Wraps the list as given into a TripListEvent; postTripList below sends the same list inside
     * a PostTripListEvent, so subscribers tell the two apart by event type.
     */
    public final void postTripObjects(List<TripInfo> tripObjects) {
        final TripListEvent tripListEvent = new TripListEvent(tripObjects);
        EventBus.getInstance().post(tripListEvent);
    }

    public final void postTripList(final List<TripInfo> tripObjects) {
        final PostTripListEvent postTripListEvent = new PostTripListEvent(tripObjects);
        EventBus.getInstance().post(postTripListEvent);
    }

    public final void openTripScreen(final String source, final String destination, final WeakReference<androidx.appcompat.app.AppCompatActivity> reference, final Bundle bundle) {
        // All four arguments travel unchanged inside the WebViewEvent; the activity stays behind
        // the caller's weak reference.
        final WebViewEvent webViewEvent = new WebViewEvent(source, destination, reference, bundle);
        EventBus.getInstance().post(webViewEvent);
    }


    @Override
    public void a(TripListState t) {
        final Fragment fragment = this.tripFragmentRef.get();
        // A null state, a collected fragment or a failed isAdded() check skips every callback,
        // including the finished handling.
        if (fragment != null && fragment.isAdded()) {
            if (t != null) {
                // Exactly one of the present or absent callbacks runs for each non-null state,
                // chosen by isTripsPresent().
                if (t.isTripsPresent()) {
                    if (this.onTripsPresent != null) {
                        final Function0<Unit> cb = this.onTripsPresent;
                        if (cb != null) {
                            Unit invoke = cb.invoke();
                        }
                    }
                } else {
                    if (this.onTripsAbsent != null) {
                        final Function0<Unit> cb = this.onTripsAbsent;
                        if (cb != null) {
                            Unit invoke = cb.invoke();
                        }
                    }
                }

                //finished
                if (t.isFinished()) {
                    // Example: a finished state with trips calls onTripsPresent, then posts
                    // AddTripScreenEvent, then calls onFinished; the event is posted even when
                    // onFinished is unset.
                    EventBus.getInstance().post(new AddTripScreenEvent());
                    if (this.onFinished != null) {
                        final Function0<Unit> cb = this.onFinished;
                        if (cb != null) {
                            Unit invoke = cb.invoke();
                        }
                    }
                }
            }
        }
    }

    public final void openTripDetails(final String recLoc, final String lastName, final String key) {
        // The caller's key is passed through with source "TRIP_PAGE"; unlike the past and upcoming
        // presenters, no FLOW_SOURCE preference is written here.
        this.tripCardTracker.openTripWithSource(recLoc, lastName, key, "TRIP_PAGE");
    }

    /**
     * Singleton selector that passes TripSelector to app.a; TripSelector returns
     * AppState.getTripListState(), and super(1) sets the Kotlin lambda arity.
     */
    static final class TripObjectsSelector extends Lambda<h_2<TripListState>>
            implements Function1<h_2<AppState>, h_2<TripListState>> {
        public static final TripPresenter.TripObjectsSelector INSTANCE = new TripPresenter.TripObjectsSelector();

        @Override
        public final h_2<TripListState> invoke(h_2<AppState> app) {
            return app.a(TripSelector.INSTANCE);
        }

        TripObjectsSelector() {
            super(1);
        }

        static final class TripSelector extends Lambda<TripListState>
                implements Function1<AppState, TripListState> {
            public static final TripPresenter.TripObjectsSelector.TripSelector INSTANCE;

            @Override
            public final TripListState invoke(AppState state) {
                return state.getTripListState();
            }

            TripSelector() {
                super(1);
            }

            static {
                // The static initializer builds the shared instance on first use of the nested
                // class.
                TripPresenter.TripObjectsSelector.TripSelector selector = new TripPresenter.TripObjectsSelector.TripSelector();
                INSTANCE = selector;
            }
        }
    }


}
