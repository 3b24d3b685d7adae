/*
 * Drives the upcoming-trips fragment from the trip-list state and from an image stream in Store.
 * register() subscribes on the EventBus with UpcomingTripObjectsSelector and then calls
 * loadDestinationImages(). That method asks the TripBinder to bind the current trips and forwards
 * each Store emission to onImagesLoaded. unregister() removes the bus subscription and disposes
 * the Store one. a() stores the upcoming trips, sorts them by trip time and calls the empty-state
 * and loaded callbacks; the other methods post progress or request events, or open trip details.
 */
package app.trip.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.booking.model.TripInfo;
import app.bus.EventBus;
import app.home.event.HideProgressEvent;
import app.home.event.RequestTripsEvent;
import app.home.event.ShowProgressEvent;
import app.home.state.TripListState;
import app.cache.store.Store;
import app.state.model.AppState;
import app.storage.database.prefs.AppPrefsHolder;
import trip.data.ImageLoader;
import app.trip.ui.TripBinder;
import app.trip2.TripNotifier;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Presenter for current/upcoming trips
 * Responsible for updating UI upon {@link TripListState} changes
 */
public final class UpcomingTripPresenter implements n.d.f_2<TripListState> {

    /**
     * Weak so the presenter does not keep the fragment alive; a() rechecks it on every update.
     */
    private final WeakReference<Fragment> fragmentRef;

    /**
     * Defaults to a new ImageLoader when the shorter constructors are used.
     */
    private final TripBinder imageWorker;

    private final TripDetailsNavigator tripCardTracker;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this presenter
     * must be built on a thread that has one, normally the main thread.
     */
    private final Handler handler;

    /**
     * Null until register() runs loadDestinationImages(); unregister() disposes it only when it
     * was created.
     */
    private Disposable subscription;

    /**
     * Set only when the fragment and its context exist at construction, and handed to bindTrips
     * together with the handler.
     */
    private Context safeContext;

    /**
     * Starts empty, then holds the state's own upcoming list, which a() sorts in place.
     */
    private List<TripInfo> trips;

    public UpcomingTripPresenter(final WeakReference<Fragment> upcomingTripFragmentRef, final TripBinder destinationImageNetworkCallWorker) {
        this.fragmentRef = upcomingTripFragmentRef;
        this.imageWorker = destinationImageNetworkCallWorker;
        final Fragment fragment = this.fragmentRef.get();
        final Context context = fragment != null ? fragment.getContext() : null;
        // A missing fragment or context makes Objects.requireNonNull throw NullPointerException
        // here.
        this.tripCardTracker = new TripDetailsNavigator(new WeakReference<>(Objects.requireNonNull(context)));
        this.handler = new Handler();
        this.trips = new ArrayList<>();
        final Fragment upcomingFragment = this.fragmentRef.get();
        if (upcomingFragment != null) {
            final Context upcomingContext = upcomingFragment.getContext();
            if (upcomingContext != null) {
                this.safeContext = upcomingContext;
            }
        }
    }

    public UpcomingTripPresenter(final WeakReference<Fragment> upcomingTripFragmentRef) {
        this(upcomingTripFragmentRef, new ImageLoader());
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default image worker
    public UpcomingTripPresenter(final WeakReference reference, final TripBinder destinationImageNetworkCallWorker, final int mask, final DefaultConstructorMarker marker) {
        // Example: mask 3 gives 3 & 2 = 2, so a new ImageLoader replaces the passed worker; mask 1
        // gives 0, so the passed worker is kept.
        this(reference, (mask & 2) != 0 ? new ImageLoader() : destinationImageNetworkCallWorker);
    }

    private final void loadDestinationImages() {
        // Binds whatever trips holds at that moment, which is the initial empty list if register()
        // runs before the first state arrives.
        this.imageWorker.bindTrips(this.trips, this.safeContext, this.handler);
        this.subscription = Store.getInstance().subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                // Each emission is cast to a Map and passed on; the callback is read at emission
                // time, so setting it after register() still takes effect.
                handleImages((Map) o);
            }

            public final void handleImages(Map<Integer, String> o) {
                final Function1<Map<Integer, String>, Unit> callback = getImagesCallback();

                if (callback != null) {
                    Unit invoke = callback.invoke((o));
                }
            }
        });
    }

    public final Function1<Map<Integer, String>, Unit> getImagesCallback() {
        // Unchecked cast of the wildcard-typed field; the result is null while no callback is set.
        return (Function1<Map<Integer, String>, Unit>) this.onImagesLoaded;
    }

    public final void requestTrips() {
        final HideProgressEvent postLoaderEvent = new HideProgressEvent();
        // Posts only a HideProgressEvent; requestNewTrips below is the method that posts
        // RequestTripsEvent.
        EventBus.getInstance().post(postLoaderEvent);
    }

    public final void requestNewTrips() {
        final RequestTripsEvent requestTripsEvent = new RequestTripsEvent();
        EventBus.getInstance().post(requestTripsEvent);
    }

    public final void requestRefresh() {
        final ShowProgressEvent loaderEvent = new ShowProgressEvent();
        EventBus.getInstance().post(loaderEvent);
    }


    public final void register() {
        EventBus.getInstance().register(this, UpcomingTripObjectsSelector.INSTANCE);
        // The bus subscription is made before the image subscription, and unregister() tears them
        // down in the same order.
        this.loadDestinationImages();
    }

    public final void unregister() {
        EventBus.getInstance().unregister(this);
        final Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final List<TripInfo> getTrips() {
        return this.trips;
    }

    private Function1<? super Map<Integer, String>, Unit> onImagesLoaded;
    private Function0<Unit> onLoaded;
    private Function1<? super Boolean, Unit> onEmptyState;

    public final void setOnImagesLoaded(final Function1<? super Map<Integer, String>, Unit> cb) {
        this.onImagesLoaded = cb;
    }

    public final void setOnLoaded(final Function0<Unit> cb) {
        this.onLoaded = cb;
    }

    public final void setOnEmptyState(final Function1<? super Boolean, Unit> cb) {
        this.onEmptyState = cb;
    }

    public final void openTripDetails(final String recLoc, final String lastName) {
        // Uses openTrip without a source or key and writes no preference; trackTripOpen is the
        // variant that records the flow source.
        this.tripCardTracker.openTrip(recLoc, lastName);
    }

    @Override
    public void a(TripListState t) {
        final Fragment fragment = this.fragmentRef.get();
        // Nothing is reported while the fragment is gone, its isAdded() check fails, or the state is
        // null.
        if (fragment != null && fragment.isAdded() && t != null) {
            final List<TripInfo> upcomingTrips = t.getUpcomingTrips();
            // There are still some trips available. Present the list to the user
            if (upcomingTrips != null) {
                Unit result = null;
                if (!upcomingTrips.isEmpty()) {
                    // Example: trip times 300, 100 and 200 are reordered in place to 100, 200 and
                    // 300, which also changes the list object held by the state.
                    this.trips = upcomingTrips;
                    List<TripInfo> trips = this.trips;
                    // Lists of zero or one trip skip the TripDateComparator call. Larger lists go
                    // to CollectionsKt.sortWith with it before any callback fires.
                    if (trips.size() > 1) {
                        CollectionsKt.sortWith(trips, new TripDateComparator());
                    }
                    if (onEmptyState != null) {
                        final Function1<? super Boolean, Unit> cb = onEmptyState;
                        if (cb != null) {
                            Unit invoke = cb.invoke(false);
                        }
                    }
                    if (onLoaded != null) {
                        final Function0<Unit> cb = onLoaded;
                        if (cb != null) {
                            result = cb.invoke();
                        }
                    }
                    // The non-empty path returns here, so the trailing empty-state block never
                    // runs after a load.
                    return;
                } else {
                    if (onEmptyState != null) {
                        final Function1<? super Boolean, Unit> cb = onEmptyState;
                        if (cb != null) {
                            result = cb.invoke(true);
                        }
                    }
                }
                // A non-null return from onEmptyState(true) ends the method; if the callback
                // returns null, control continues to the final block and the callback is invoked a
                // second time.
                if (result != null) {
                    return;
                }
            }
            if (onEmptyState != null) {
                final Function1<? super Boolean, Unit> cb = onEmptyState;
                if (cb != null) {
                    Unit invoke = cb.invoke(true);
                }
            }
        }
    }

    /**
     * Opens the trip with an empty key and source "TRIP_PAGE", then sets FLOW_SOURCE to
     * "TripCardClick" through apply(), which updates memory at once and writes to disk later.
     */
    public final void trackTripOpen(final String recLoc, final String lastName) {
        // mask 4: the key argument takes its default value
        this.tripCardTracker.openTripWithSource(recLoc, lastName, "", "TRIP_PAGE");
        final SharedPreferences preferences = AppPrefsHolder.PreferenceStore.getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FLOW_SOURCE", "TripCardClick");
        editor.apply();
    }

    /**
     * Singleton selector that passes UpcomingTripSelector to app.a; the inner selector returns
     * AppState.getTripListState(), and super(1) sets the Kotlin lambda arity.
     */
    static final class UpcomingTripObjectsSelector extends Lambda<h_2<TripListState>>
            implements Function1<h_2<AppState>, h_2<TripListState>> {
        public static final UpcomingTripPresenter.UpcomingTripObjectsSelector INSTANCE = new UpcomingTripPresenter.UpcomingTripObjectsSelector();

        @Override
        public final h_2<TripListState> invoke(h_2<AppState> app) {
            return app.a(UpcomingTripSelector.INSTANCE);
        }

        UpcomingTripObjectsSelector() {
            super(1);
        }

        static final class UpcomingTripSelector extends Lambda<TripListState>
                implements Function1<AppState, TripListState> {
            public static final UpcomingTripPresenter.UpcomingTripObjectsSelector.UpcomingTripSelector INSTANCE;

            @Override
            public final TripListState invoke(AppState state) {
                return state.getTripListState();
            }

            UpcomingTripSelector() {
                super(1);
            }

            static {
                UpcomingTripPresenter.UpcomingTripObjectsSelector.UpcomingTripSelector selector = new UpcomingTripPresenter.UpcomingTripObjectsSelector.UpcomingTripSelector();
                INSTANCE = selector;
            }
        }
    }

    /**
     * Elements must be TripInfo or the casts throw ClassCastException. Both Long trip times from
     * TripNotifier are passed to ComparisonsKt.compareValues.
     */
    public static final class TripDateComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            Long date1 = TripNotifier.INSTANCE.getTripTime(((TripInfo) a));
            Long date2 = TripNotifier.INSTANCE.getTripTime(((TripInfo) b));
            // compareValues orders null before any non-null value, so trips without a time sort
            // first; for example, null against 5 returns a negative value.
            return ComparisonsKt.compareValues(date1, date2);
        }
    }


}
