/*
 * Drives the past-trips list screen by wiring callbacks into the list presenter held by a
 * TripListView and switching that view between a trip list and an empty state. onResume registers
 * the callbacks. The presenter then reports either that trips loaded, which builds or refreshes
 * the adapter, or an empty flag, which picks the view to show. reset undoes the registration and
 * closes any open dialog. The class is also the adapter's click listener: share-button opens and
 * single-argument removes go to trip details, and other events go to a no-op listener.
 */
package app.trip.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.booking.model.TripInfo;
import app.localization.LocalizationCache;
import app.resources.ids.DrawableRes;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip.action.NoOpTripActionListener;
import app.trip.action.TripActionListener;
import app.trip.action.TripButtonType;
import app.trip.ui.TripListView;
import app.trip.ui2.TripListAdapter;
import app.trips.nav.TripNavigator;
import app.ui.snackbar.DrawableLoader;
import trip.tags.TripFragmentTags;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public class PastTripPresenter implements TripActionListener {
    /**
     * Receives the trip events this screen does not handle, so those calls do nothing.
     */
    private final NoOpTripActionListener actions = NoOpTripActionListener.INSTANCE;

    private final TripListView pastTripFragment;
    private final TripListView getPastTripFragment() {
        return pastTripFragment;
    }

    /**
     * Held weakly so the presenter does not keep the screen's context alive; each use checks for
     * null and skips the work once it is gone.
     */
    private WeakReference<Context> contextRef;

    public PastTripPresenter(Context context, Fragment fragment, TripListView pastTripFragmentInterface) {
        this.pastTripFragment = pastTripFragmentInterface;

        contextRef = new WeakReference<>(context);
        new WeakReference<>(fragment);
    }

    /**
     * Stops list updates and closes any alert dialog the adapter shows; the adapter is null until
     * a trip list has first been displayed, hence the check.
     */
    public void reset() {
        TripListView pastTripFragment = getPastTripFragment();

        pastTripFragment.getPresenter().unregister();

        if(pastTripFragment.getTripModel() != null){
            pastTripFragment.getTripModel().dismissAlertDialog();
        }
    }

    /**
     * Each resume sets the callbacks and registers again; reset is the call that unregisters.
     */
    public void onResume() {
        registerListeners();
    }

    // Hides the loader when the screen pauses.
    public void stopTripListLoading() {
        app.bus.EventBus.getInstance().post(new app.home.event.HideProgressEvent());
    }

    public final void showTripList() {
        TripListView pastTripFragment = getPastTripFragment();

        pastTripFragment.getEmptyView().setVisibility(View.GONE);
        pastTripFragment.getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * The callbacks are set first and register() is called last, so any state delivered after
     * registering finds them in place.
     */
    public void registerListeners() {
        TripListView pastTripFragment = getPastTripFragment();

        // Two callbacks are set here. The no-argument one redraws the list. The Boolean one shows
        // the empty view for true and the list for false.
        pastTripFragment.getPresenter().setOnTripsLoaded((() -> {
            this.displayPastTripList();
            return Unit.INSTANCE;
        }));

        pastTripFragment.getPresenter().setOnEmptyState((isEmpty) -> {
            this.toggleEmptyView(((Boolean) isEmpty).booleanValue());
            return Unit.INSTANCE;
        });
        // starts receiving the trip list state
        pastTripFragment.getPresenter().register();
    }

    /**
     * Fills the empty view each time it is shown: localized heading, message and button text, the
     * no-trips image, and a visible add-trip button.
     */
    public final void showEmptyView() {
        TripListView pastTripFragment = getPastTripFragment();

        pastTripFragment.getRecyclerView().setVisibility(View.GONE);
        pastTripFragment.getEmptyView().setVisibility(View.VISIBLE);
        pastTripFragment.getEmptyView().getEmptyHeadingText().setText(LocalizationCache.instance.getLabel("tx_merciapps_no_trips_avail"));
        pastTripFragment.getEmptyView().getEmptyContentText().setText(LocalizationCache.instance.getLabel("tx_merciapps_add_trips_msg"));

        // The icon's own context loads the drawable, so this step works even if the weakly held
        // context has been cleared.
        Context context = pastTripFragment.getEmptyView().getEmptyIcon().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "pastTripEmptyView.emptyIcon.context");

        pastTripFragment.getEmptyView().getEmptyIcon().setImageDrawable(DrawableLoader.loadDrawable(context, DrawableRes.img_no_trips));
        pastTripFragment.getEmptyView().getEmptyViewButton().setVisibility(View.VISIBLE);
        pastTripFragment.getEmptyView().getEmptyViewButton().setText(LocalizationCache.instance.getLabel("tx_merciapps_add_trip"));
        pastTripFragment.getEmptyView().getEmptyViewButton().setContentDescription("add_trip");
        pastTripFragment.getEmptyView().getEmptyViewButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = contextRef.get();
                if (context != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "it");
                    // One app build opens its own trip screen instead of the add-trip flow
                    if (Intrinsics.areEqual(context.getPackageName(), "com.example.inbound")) {
                        TripNavigator.openMyTrips(context);
                    } else {
                        TripNavigator.openAddTrip(context);
                    }
                }
                // The flow source is written on every tap, even when the context is gone and no
                // screen opens; apply() saves in the background.
                SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getSharedPreferences().edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                editor.putString("FLOW_SOURCE", "AddTripButton");
                editor.apply();
            }
        });
    }

    /**
     * Runs on the trips-loaded callback and does nothing if the context has been collected. The
     * first call builds an adapter over the presenter's trips, with this presenter as its listener
     * and the past tag. Later calls swap in the current trips and refresh the existing adapter.
     */
    public final void displayPastTripList() {
        Context context = (Context) this.contextRef.get();

        if (context != null) {
            TripListView pastTripFragment = getPastTripFragment();

            if (pastTripFragment.getTripModel() == null) {
                List trips = pastTripFragment.getPresenter().getTrips();
                Intrinsics.checkNotNullExpressionValue(context, "it");
                String tag = TripFragmentTags.INSTANCE.getPastTag();

                pastTripFragment.setTripModel(new TripListAdapter(trips, context, this, tag));
            } else {
                TripListAdapter tripListAdapter = pastTripFragment.getTripModel();
                if(tripListAdapter != null){
                    tripListAdapter.setTripObjects(pastTripFragment.getPresenter().getTrips());
                }
                if(pastTripFragment.getTripModel()!=null){
                    pastTripFragment.getTripModel().notifyDataSetChanged();
                }
            }

            // The layout manager and adapter are set again on every call; after that the adapter
            // requests trip images.
            pastTripFragment.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
            pastTripFragment.getRecyclerView().setAdapter(pastTripFragment.getTripModel());

            TripListAdapter tripListAdapter = pastTripFragment.getTripModel();
            if (tripListAdapter != null) {
                tripListAdapter.requestTripImages();
            }
        }
    }

    /**
     * Only asks the presenter for past trips; the result comes back through the callbacks set in
     * registerListeners.
     */
    public void refreshTrips() {
        TripListView pastTripFragment = getPastTripFragment();
        pastTripFragment.getPresenter().requestPastTrips();
    }

    public final void toggleEmptyView(boolean show) {
        if (show) {
            this.showEmptyView();
        } else {
            this.showTripList();
        }
    }

    /**
     * Only a share button opens trip details, passing the booking reference and last name; other
     * button types are ignored. String.valueOf turns a null field into the text "null".
     */
    @Override
    public void onOpen(TripInfo tripObject, TripButtonType tripButtonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        if(tripButtonType instanceof TripButtonType.ShareType){
            getPastTripFragment().getPresenter().openTripDetails(String.valueOf(tripObject.getBookingRef()), String.valueOf(tripObject.getLastName()));
        }
    }

    /**
     * These overloads check that their arguments are not null, then hand the event to the no-op
     * listener.
     */
    @Override
    public void onOpen(TripInfo tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        actions.onOpen(tripObject);
    }

    @Override
    public void onClose(TripInfo tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        actions.onClose(tripObject);
    }

    @Override
    public void onClose(TripInfo tripObject, TripButtonType buttonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(buttonType, "tripButtonType");
        actions.onClose(tripObject,buttonType);
    }

    @Override
    public void onRemove(TripInfo tripObject, TripButtonType buttonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(buttonType, "tripButtonType");
        actions.onRemove(tripObject,buttonType);
    }

    /**
     * Unlike the two-argument overload, removing a trip without a button type opens its details,
     * as the share button does.
     */
    @Override
    public void onRemove(TripInfo tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        TripListView pastTripFragment = getPastTripFragment();
        pastTripFragment.getPresenter().openTripDetails(String.valueOf(tripObject.getBookingRef()),String.valueOf(tripObject.getLastName()));
    }

}
