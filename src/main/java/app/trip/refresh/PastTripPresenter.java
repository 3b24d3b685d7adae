/*
 * Feeds the past-trips fragment from the app's trip-list state. register() subscribes this
 * presenter on the EventBus with PastTripObjectsSelector, so a() receives the TripListState taken
 * from AppState. a() keeps the latest non-empty past-trip list and calls the optional empty-state
 * and loaded callbacks, which are set through the setters. requestPastTrips() posts a
 * RequestTripsEvent on the same bus, and unregister() ends delivery. openTripDetails() hands
 * navigation to TripDetailsNavigator and then records the flow source in shared preferences.
 */
package app.trip.refresh;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.booking.model.TripInfo;
import app.bus.EventBus;
import app.home.event.RequestTripsEvent;
import app.home.state.TripListState;
import app.state.model.AppState;
import app.storage.database.prefs.AppPrefsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter for past trips
 * Responsible for updating UI upon {@link TripListState} changes
 */
public final class PastTripPresenter implements n.d.f_2<TripListState> {

    /**
     * Held weakly so the presenter does not keep the fragment alive; a() reads it again on every
     * update and drops the update once it is gone.
     */
    private final WeakReference<Fragment> fragmentRef;

    private final TripDetailsNavigator tripCardTracker;

    /**
     * Starts as an empty list and is later replaced by the state's own list reference, only when
     * that list is non-empty; empty or null states leave the previous value in place.
     */
    private List<TripInfo> trips;

    public PastTripPresenter(final WeakReference<Fragment> pastTripFragmentRef) {
        this.fragmentRef = pastTripFragmentRef;
        final Fragment fragment = this.fragmentRef.get();
        final Context context = fragment != null ? fragment.getContext() : null;
        // The fragment must exist and have a context at construction time, otherwise
        // Objects.requireNonNull throws NullPointerException before the presenter is built.
        this.tripCardTracker = new TripDetailsNavigator(new WeakReference<>(Objects.requireNonNull(context)));
        this.trips = new ArrayList<>();
        final Fragment pastTripFragment = this.fragmentRef.get();
        if (pastTripFragment != null) {
            final Context safeContext = pastTripFragment.getContext();
        }
    }


    public final void requestPastTrips() {
        final RequestTripsEvent requestTripsEvent = new RequestTripsEvent();
        EventBus.getInstance().post(requestTripsEvent);
    }


    public final void register() {
        // The selector narrows each AppState delivery to its TripListState, so a() only ever sees
        // that slice; pair every call with unregister().
        EventBus.getInstance().register(this, PastTripObjectsSelector.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
    }

    public final List<TripInfo> getTrips() {
        return trips;
    }

    /**
     * Both callbacks stay null until their setter runs; a() checks for null, so updates arriving
     * before setup just update trips silently or do nothing.
     */
    private Function0<Unit> onTripsLoaded;
    private Function1<? super Boolean, Unit> onEmptyState;

    public final void setOnTripsLoaded(final Function0<Unit> cb) {
        this.onTripsLoaded = cb;
    }

    public final void setOnEmptyState(final Function1<? super Boolean, Unit> cb) {
        this.onEmptyState = cb;
    }

    @Override
    public void a(TripListState t) {
        // Updates are dropped while the fragment is gone or its isAdded() check fails.
        final Fragment fragment = this.fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            // There are still some trips available. Present the list to the user
            if (t != null) {
                // Example: a state with three past trips stores that list, calls
                // onEmptyState(false) and then onTripsLoaded(), in that order; a null or empty
                // list calls only onEmptyState(true).
                if (t.getPastTrips() != null && !t.getPastTrips().isEmpty()) {
                    this.trips = t.getPastTrips();
                    if (onEmptyState != null) {
                        Function1<? super Boolean, Unit> cb = onEmptyState;
                        if (cb != null) {
                            Unit invoke = cb.invoke(false);
                        }
                    }
                    if (onTripsLoaded != null) {
                        final Function0<Unit> cb = onTripsLoaded;
                        if (cb != null) {
                            Unit invoke = cb.invoke();
                        }
                    }
                } else {
                    if (onEmptyState != null) {
                        Function1<? super Boolean, Unit> cb = onEmptyState;
                        if (cb != null) {
                            Unit invoke = cb.invoke(true);
                        }
                    }
                }
            } else {
                // A null state is treated the same as an empty list and reports the empty state.
                if (onEmptyState != null) {
                    Function1<? super Boolean, Unit> cb = onEmptyState;
                    if (cb != null) {
                        Unit invoke = cb.invoke(true);
                    }
                }
            }
        }
    }

    public final void openTripDetails(final String recLoc, final String lastName) {
        // mask 4: the key argument takes its default value
        this.tripCardTracker.openTripWithSource(recLoc, lastName, "", "TRIP_PAGE");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the FLOW_SOURCE value is readable right after this call.
        final SharedPreferences preferences = AppPrefsHolder.PreferenceStore.getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FLOW_SOURCE", "TripCardClick");
        editor.apply();
    }


    /**
     * Singleton selector: given the wrapped AppState it passes PastTripSelector to app.a, and
     * PastTripSelector maps an AppState to its TripListState; super(1) declares the Kotlin lambda
     * arity of one argument.
     */
    static final class PastTripObjectsSelector extends Lambda<h_2<TripListState>>
            implements Function1<h_2<AppState>, h_2<TripListState>> {
        public static final PastTripObjectsSelector INSTANCE = new PastTripObjectsSelector();

        @Override
        public final h_2<TripListState> invoke(h_2<AppState> app) {
            return app.a(PastTripSelector.INSTANCE);
        }

        PastTripObjectsSelector() {
            super(1);
        }

        static final class PastTripSelector extends Lambda<TripListState>
                implements Function1<AppState, TripListState> {
            public static final PastTripPresenter.PastTripObjectsSelector.PastTripSelector INSTANCE;

            @Override
            public final TripListState invoke(AppState state) {
                return state.getTripListState();
            }

            PastTripSelector() {
                super(1);
            }

            static {
                // The static initializer creates the shared instance when the nested class is
                // first loaded.
                PastTripPresenter.PastTripObjectsSelector.PastTripSelector selector = new PastTripPresenter.PastTripObjectsSelector.PastTripSelector();
                INSTANCE = selector;
            }
        }
    }


}
