/*
 * A Fragment for the trip screen that inflates a layout with a page header and a tab pager and
 * wires them to two presenters. onCreateView captures the context and the DISPLAY_BACK flag.
 * onViewCreated then finds views through a per-fragment cache, creates a TripPresenter that holds
 * a weak reference to this fragment, styles the header, and creates and initializes a
 * TripListPresenter. An optional FragmentCallbacks listener, attached through Factory.create,
 * receives the fragment's tag after activity creation and after view setup. The list presenter
 * reloads on each resume.
 */
package app.trip.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.core.navigation.FragmentCallbacks;
import app.progress.ProgressDialogHelper;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.ui.style.ViewStyler;
import app.trip.list.TripListPresenter;
import app.trip.refresh.TripPresenter;
import app.trip.ui.TripHeaderView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class TripFragment extends Fragment implements TripHeaderView {

    /**
     * Assigned in onViewCreated through setPageHeader. It must be set before setupHeader reads it.
     */
    @NotNull public PageHeader tripPageHeader;

    @NotNull public TabViewPager tripPageViewPager;

    /**
     * The TripPresenter created in onViewCreated. It is returned by getPresenter.
     */
    @NotNull public TripPresenter tripListStateHandler;
    /**
     * Null until onViewCreated builds it. For that reason onResume and onPause check it before
     * use.
     */
    private TripListPresenter presenter;

    /**
     * Read from the DISPLAY_BACK argument in onCreateView and passed to the list presenter's
     * initialize. It is false when there are no arguments.
     */
    private boolean displayBack;
    /**
     * Shared factory used to create fragments that already have a listener attached.
     */
    public static final Factory factory = new Factory(null);

    /**
     * May stay null. Every callback checks it before calling.
     */
    private FragmentCallbacks listener;
    /**
     * Fixed to TRIP_FRAGMENT by the constructor and reported to the listener.
     */
    private final String fragmentTag;
    /**
     * The last non-null context seen in onCreateView. onViewCreated throws if it is still unset.
     */
    private Context safeContext;
    private Fragment safeFragment;
    /**
     * Created lazily on the first findViewCached call, so clearViewCache must tolerate a null map.
     */
    private HashMap viewCache;

    /**
     * Static so that Factory.create can attach a listener before the fragment is added.
     */
    public static final void setListener(TripFragment fragment, FragmentCallbacks listener) {
        fragment.listener = listener;
    }

    /**
     * Depends on setPageHeader having run, so it is called only after the header lookup in
     * onViewCreated.
     */
    private final void setupHeader() {
        ViewStyler.applyStyle(getPageHeader().getPageHeaderText(), "headerText", getContext());
    }


    @Override
    @NotNull
    public PageHeader getPageHeader() {
        return tripPageHeader;
    }

    @Override
    @NotNull
    public TabViewPager getTabViewPager() {
        return tripPageViewPager;
    }

    /**
     * Calls load on each resume, once the list presenter exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        TripListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.load();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        TripListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onResume();
        }

    }

    /**
     * Reports the tag to the listener at the activity-created stage. This is separate from the
     * later view-created report.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentCallbacks listener = this.listener;
        if (listener != null) {
            listener.onFragmentCreated(this.fragmentTag);
        }

    }


    @NotNull
    @Override
    public TripPresenter getPresenter() {
        return tripListStateHandler;
    }

    /** The list presenter built in onViewCreated (null before), whose add-trip dialog the empty views open. */
    public TripListPresenter getListPresenter() {
        return presenter;
    }

    @Override
    public void setPageHeader(@NotNull PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        tripPageHeader = pageHeader;
    }

    @Override
    public void setTabViewPager(@NotNull TabViewPager tabViewPager) {
        Intrinsics.checkNotNullParameter(tabViewPager, "<set-?>");
        tripPageViewPager = tabViewPager;
    }

    @Override
    public void setProgressDialog(ProgressDialogHelper progreesDialog) {
    }

    @Override
    public void setPresenter(@NotNull TripPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "<set-?>");
        tripListStateHandler = presenter;
    }

    /**
     * Runs before onViewCreated and records the inputs that onViewCreated needs later: safeContext
     * and displayBack.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context value;
        // Keeps the earlier safeContext when getContext() returns null, so a null never overwrites a
        // context already captured.
        if ((value = this.getContext()) != null) {
            Intrinsics.checkNotNullExpressionValue(value, "it");
            this.safeContext = value;
        }

        Bundle arguments = getArguments();
        // A missing bundle or a missing key both give false, since getBoolean defaults to false.
        displayBack = arguments != null ? arguments.getBoolean("DISPLAY_BACK") : false;
        return inflater.inflate(LayoutIds.fragment_trip, container, false);
    }

    /**
     * The order matters here. The header and pager must be set before setupHeader, safeFragment
     * before TripPresenter, and safeContext (from onCreateView) before TripListPresenter. The
     * listener hears about the view only after both presenters exist.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        safeFragment = this;
        PageHeader header = (PageHeader) this.findViewCached(ViewIds.trip_page_header);
        // If the lookup returns null, this check throws, so the inflated layout must contain these
        // ids.
        Intrinsics.checkNotNullExpressionValue(header, "trip_page_header");
        this.setPageHeader(header);
        TabViewPager pager = (TabViewPager) this.findViewCached(ViewIds.trip_page_view_pager);
        Intrinsics.checkNotNullExpressionValue(pager, "trip_page_view_pager");
        this.setTabViewPager(pager);
        LinearLayout layout = (LinearLayout) this.findViewCached(ViewIds.tripContainerView);
        Intrinsics.checkNotNullExpressionValue(layout, "tripContainerView");
        this.addLayout(layout);
        Fragment fragment;
        // safeFragment was set to this a few lines above, so this branch cannot throw here.
        if ((fragment = this.safeFragment) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeFragment");
        }

        this.setPresenter(new TripPresenter(new WeakReference(fragment)));
        this.setupHeader();
        Context context;
        // This throws UninitializedPropertyAccessException if getContext() returned null in every
        // onCreateView call so far.
        if ((context = this.safeContext) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        }

        // This fragment is passed for two of the constructor's parameters.
        this.presenter = new TripListPresenter(context, this, this);
        TripListPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.initialize(this.displayBack);
        }

        FragmentCallbacks listener = this.listener;
        if (listener != null) {
            listener.onFragmentViewCreated(this.fragmentTag);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so later lookups search getView() again rather than return views found
        // earlier.
        this.clearViewCache();
    }

    /**
     * Only enforces a non-null layout, which throws on null. Nothing else is done with it.
     */
    @Override
    public void addLayout(@NotNull LinearLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
    }


    /**
     * Returns null and caches nothing when getView() has no view. A missing id is stored as null;
     * because get then yields null, that id is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Lookups are keyed by the boxed int id.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            // Caches even a null result, as the method's doc notes.
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Does nothing if no lookup has happened yet.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public TripFragment() {
        this.fragmentTag = "TRIP_FRAGMENT";
    }

    /**
     * Nested factory whose create builds a TripFragment and attaches the given listener, which may
     * be null.
     */
    public static final class Factory {
        @NotNull
        public final TripFragment create(@Nullable FragmentCallbacks listener) {
            TripFragment fragment = new TripFragment();
            setListener(fragment, listener);
            return fragment;
        }

        private Factory() {
        }

        /**
         * Delegates to the private constructor, and the marker is ignored. This lets the outer
         * class create its shared instance with a null argument.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

}
