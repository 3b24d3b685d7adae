/*
 * Shows the cookie preference screen and lets a PriteVikPresenter drive it through the view
 * getters this fragment implements. onCreateView keeps the context, builds the presenter from that
 * context and this fragment, and inflates the layout. onViewCreated then finds thirteen views
 * through an id cache, stores them through non-null-checked setters, calls initialize on the
 * presenter, and reports "COOKIE_PREFERENCE" as viewed. The factory sets the callbacks and a
 * dismiss action as plain fields, and onDestroyView empties the view cache.
 */
package cookies.preference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.pritevik.ui.PriteVikPresenter;
import app.pritevik.view.PriteVikView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.core.navigation.FragmentCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Fragment showing the cookie preference screen.
 */
public final class PriteVikFragment extends Fragment implements PriteVikView {

    /**
     * Factory for the fragment, reached through the static companion field.
     */
    public static final class Companion {
        /**
         * Neither argument is checked, so either may be null: null callbacks skip the viewed
         * report, and getDismissAction then returns null. Both live only in fields, not in the
         * arguments bundle.
         */
        public final PriteVikFragment newInstance(final FragmentCallbacks fragmentCallbacks, final Function0<Unit> dismissAction) {
            PriteVikFragment priteVikFragment = new PriteVikFragment();
            priteVikFragment.setFragmentCallbacks(fragmentCallbacks);
            priteVikFragment.setDismissAction(dismissAction);
            return priteVikFragment;
        }
    }

    /**
     * Shared factory instance, used as PriteVikFragment.companion.newInstance(...).
     */
    public static final Companion companion = new Companion();

    /**
     * Assigned only by their setters from onViewCreated. Their getters never return null: a
     * field that is still unset ends in throw null.
     */
    public ToggleInfoView cookieOne;
    /**
     * The remaining fields follow the same rule; their getters name each field in the error they
     * raise.
     */
    public ToggleInfoView cookieTwo;
    public ToggleInfoView cookieThree;
    public ToggleInfoView cookieFour;
    public ToggleInfoView cookieFive;
    public TextView cookieTitle;
    public TextView cookieContent;
    public ActionButton acceptCookies;
    public PageHeader cookieHeader;
    public TextView pageFooter;
    public View dividerThree;
    public View dividerFour;
    public View dividerFive;

    /**
     * Kotlin no-argument function returning Unit, stored as given and exposed through
     * getDismissAction; this class never invokes it.
     */
    private Function0<Unit> dismissAction;
    /**
     * Optional; onViewCreated reports the screen only when this is non-null.
     */
    private FragmentCallbacks fragmentCallbacks;
    /**
     * Built in onCreateView from the current context; each new inflation replaces the previous
     * presenter.
     */
    private PriteVikPresenter presenter;
    private Context safeContext;

    /**
     * Raw map from boxed view id to view, created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Inflates the cookie preference layout and creates its presenter.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
     Bundle savedInstanceState) {
        // Throws if the framework passes a null inflater, before any state changes.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // safeContext keeps its earlier value when getContext() gives null, and is only replaced by a
        // non-null context.
        Context context = this.getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.safeContext = context;
        }
        Context safeContext1 = this.safeContext;

        // The presenter is created before inflation so it already exists when onViewCreated
        // calls initialize.
        if (safeContext1 != null) {
            // The presenter receives the context and this fragment directly, as strong references.
            this.presenter = new PriteVikPresenter(safeContext1, this);
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            return inflater.inflate(LayoutIds.fragment_cookie_preference, container, false);
        } 
        else {
            // Reached only if no context was ever stored; throw null raises a NullPointerException
            // if Intrinsics.throwUninitializedPropertyAccessException returns.
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            throw null;
        }
    }

    /**
     * Binds the views of the layout and starts the presenter.
     *
     * @param view the inflated fragment_cookie_preference layout
     * @param savedInstanceState the previously saved state, if any
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every view is looked up before any setter runs. findCachedView returns null when getView()
        // gives no root view, and each result passes through Intrinsics.checkNotNullExpressionValue with its id name before it is
        // stored.
        ToggleInfoView cookieOne = (ToggleInfoView) this.findCachedView(ViewIds.cookie_one);
        ToggleInfoView cookieTwo = (ToggleInfoView) this.findCachedView(ViewIds.cookie_two);
        ToggleInfoView cookieThree = (ToggleInfoView) this.findCachedView(ViewIds.cookie_three);
        ToggleInfoView cookieFour = (ToggleInfoView) this.findCachedView(ViewIds.cookie_four);
        ToggleInfoView cookieFive = (ToggleInfoView) this.findCachedView(ViewIds.cookie_five);
        TextView cookieTitle = (TextView) this.findCachedView(ViewIds.cookie_title);
        TextView cookieContent = (TextView) this.findCachedView(ViewIds.cookie_content);
        // Each cast throws ClassCastException if the layout holds a different view type at that
        // id; a null result casts without error and is caught by the checks below.
        ActionButton actionButton = (ActionButton) this.findCachedView(ViewIds.accept_cookies);
        PageHeader pageHeader = (PageHeader) this.findCachedView(ViewIds.cookie_header);

        TextView pageFooter = (TextView) this.findCachedView(ViewIds.page_footer);
        // The dividers are kept as plain View, so these three need no cast.
        View dividerThree = this.findCachedView(ViewIds.divider_three);
        View dividerFour = this.findCachedView(ViewIds.divider_four);
        View dividerFive = this.findCachedView(ViewIds.divider_five);
        // The first null aborts onViewCreated with an exception naming its id. For example, a
        // missing cookie_three leaves cookieOne and cookieTwo set, the rest unset, and the
        // presenter not initialized.
        Intrinsics.checkNotNullExpressionValue(cookieOne, "cookie_one");
        this.setCookieOne(cookieOne);
        Intrinsics.checkNotNullExpressionValue(cookieTwo, "cookie_two");
        this.setCookieTwo(cookieTwo);
        Intrinsics.checkNotNullExpressionValue(cookieThree, "cookie_three");
        this.setCookieThree(cookieThree);
        Intrinsics.checkNotNullExpressionValue(cookieFour, "cookie_four");
        this.setCookieFour(cookieFour);
        Intrinsics.checkNotNullExpressionValue(cookieFive, "cookie_five");
        this.setCookieFive(cookieFive);
        Intrinsics.checkNotNullExpressionValue(cookieTitle, "cookie_title");
        this.setCookieTitle(cookieTitle);
        Intrinsics.checkNotNullExpressionValue(cookieContent, "cookie_content");
        this.setCookieContent(cookieContent);
        Intrinsics.checkNotNullExpressionValue(actionButton, "accept_cookies");
        this.setAcceptCookies(actionButton);
        Intrinsics.checkNotNullExpressionValue(pageHeader, "cookie_header");
        this.setCookieHeader(pageHeader);
        Intrinsics.checkNotNullExpressionValue(pageFooter, "page_footer");
        this.setPageFooter(pageFooter);
        Intrinsics.checkNotNullExpressionValue(dividerThree, "divider_three");
        this.setDividerThree(dividerThree);
        Intrinsics.checkNotNullExpressionValue(dividerFour, "divider_four");
        this.setDividerFour(dividerFour);
        Intrinsics.checkNotNullExpressionValue(dividerFive, "divider_five");
        this.setDividerFive(dividerFive);
        // Set in onCreateView, which throws instead of returning when it cannot build one, so this
        // is non-null on the normal path.
        PriteVikPresenter priteVikPresenter = this.presenter;

        if (priteVikPresenter != null) {
            // Runs after all thirteen setters have finished, so every view getter already returns
            // its view by then.
            priteVikPresenter.initialize();
        }

        FragmentCallbacks fragmentCallbacks = this.getFragmentCallbacks();

        if (fragmentCallbacks != null) {
            // Reported after initialize, so the viewed event follows presenter setup.
            fragmentCallbacks.onViewed("COOKIE_PREFERENCE");
        }
    }

    /**
     * Clears the cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is cleared; the view fields still refer to the old views until the next
        // onViewCreated replaces them.
        this.clearViewCache();
    }

    /**             Getters  & Setters           */

    @Override
    public ToggleInfoView getCookieOne()
    {
        // Implements the PriteVikView getter: returns the bound view, or throws if onViewCreated
        // has not stored it yet.
        ToggleInfoView cookieOne = this.cookieOne;

        if (cookieOne != null) {
            return cookieOne;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieOne");
            throw null;
        }
    }

    public void setCookieOne(ToggleInfoView cookieOne) 
    {
        // Each setter passes its argument to Intrinsics.checkNotNullParameter before storing it.
        Intrinsics.checkNotNullParameter(cookieOne, "<set-?>");
        this.cookieOne = cookieOne;
    }

    @Override
    public ToggleInfoView getCookieTwo()
    {
        ToggleInfoView cookieTwo = this.cookieTwo;

        if (cookieTwo != null) {
            return cookieTwo;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieTwo");
            throw null;
        }
    }


    public void setCookieTwo(ToggleInfoView cookieTwo) 
    {
        Intrinsics.checkNotNullParameter(cookieTwo, "<set-?>");
        this.cookieTwo = cookieTwo;
    }

    @Override
    public  ToggleInfoView getCookieThree()
    {
        ToggleInfoView cookieThree = this.cookieThree;

        if (cookieThree != null) {
            return cookieThree;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieThree");
            throw null;
        }
    }

    public void setCookieThree(ToggleInfoView cookieThree) 
    {
        Intrinsics.checkNotNullParameter(cookieThree, "<set-?>");
        this.cookieThree = cookieThree;
    }

    @Override
    public ToggleInfoView getCookieFour()
    {
        ToggleInfoView cookieFour = this.cookieFour;

        if (cookieFour != null) {
            return cookieFour;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieFour");
            throw null;
        }
    }

    public void setCookieFour(ToggleInfoView cookieFour) 
    {
        Intrinsics.checkNotNullParameter(cookieFour, "<set-?>");
        this.cookieFour = cookieFour;
    }

    @Override
    public ToggleInfoView getCookieFive()
    {
        ToggleInfoView cookieFive = this.cookieFive;

        if (cookieFive != null) {
            return cookieFive;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieFive");
            throw null;
        }
    }

    public void setCookieFive(ToggleInfoView cookieFive) 
    {
        Intrinsics.checkNotNullParameter(cookieFive, "<set-?>");
        this.cookieFive = cookieFive;
    }

    @Override
    public TextView getCookieTitle() 
    {
        TextView cookieTitle = this.cookieTitle;

        if (cookieTitle != null) {
            return cookieTitle;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieTitle");
            throw null;
        }
    }

    public void setCookieTitle(TextView cookieTitle) 
    {
        Intrinsics.checkNotNullParameter(cookieTitle, "<set-?>");
        this.cookieTitle = cookieTitle;
    }

    @Override
    public TextView getCookieContent() 
    {
        TextView cookieContent = this.cookieContent;

        if (cookieContent != null) {
            return cookieContent;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieContent");
            throw null;
        }
    }

    public void setCookieContent(TextView cookieContent) 
    {
        Intrinsics.checkNotNullParameter(cookieContent, "<set-?>");
        this.cookieContent = cookieContent;
    }

    @Override
    public ActionButton getAcceptCookies()
    {
        // The local is named differently, but the error still names the field acceptCookies.
        ActionButton actionButton = this.acceptCookies;

        if (actionButton != null) {
            return actionButton;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("acceptCookies");
            throw null;
        }
    }

    public void setAcceptCookies(ActionButton acceptCookies) 
    {
        Intrinsics.checkNotNullParameter(acceptCookies, "<set-?>");
        this.acceptCookies = acceptCookies;
    }
    
    @Override
    public PageHeader getCookieHeader()
    {
        // The error names cookieHeader, the field read here.
        PageHeader pageheader = this.cookieHeader;

        if (pageheader != null) {
            return pageheader;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("cookieHeader");
            throw null;
        }
    }

    public void setCookieHeader(PageHeader cookieHeader) 
    {
        Intrinsics.checkNotNullParameter(cookieHeader, "<set-?>");
        this.cookieHeader = cookieHeader;
    }

    @Override
    public TextView getPageFooter() 
    {
        TextView pageFooter = this.pageFooter;

        if (pageFooter != null) {
            return pageFooter;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("pageFooter");
            throw null;
        }
    }

    public void setPageFooter(TextView pageFooter) 
    {
        Intrinsics.checkNotNullParameter(pageFooter, "<set-?>");
        this.pageFooter = pageFooter;
    }

    @Override
    public View getDividerThree() 
    {
        View view = this.dividerThree;

        if (view != null) {
            return view;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("dividerThree");
            throw null;
        }
    }

    public void setDividerThree(View dividerThree) 
    {
        Intrinsics.checkNotNullParameter(dividerThree, "<set-?>");
        this.dividerThree = dividerThree;
    }


    @Override
    public View getDividerFour() 
    {
        View dividerFour = this.dividerFour;

        if (dividerFour != null) {
            return dividerFour;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("dividerFour");
            throw null;
        }
    }

    public void setDividerFour(View dividerFour) 
    {
        Intrinsics.checkNotNullParameter(dividerFour, "<set-?>");
        this.dividerFour = dividerFour;
    }


    @Override
    public View getDividerFive() {
        View dividerFive = this.dividerFive;

        if (dividerFive != null) {
            return dividerFive;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dividerFive");
            throw null;
        }
    }

    public void setDividerFive(View dividerFive) {
        Intrinsics.checkNotNullParameter(dividerFive, "<set-?>");
        this.dividerFive = dividerFive;
    }

    /**
     * Returns whatever the factory stored, possibly null, with no check.
     */
    @Override
    public Function0<Unit> getDismissAction() {
        return this.dismissAction;
    }

    /**
     * Unlike the view setters, this accepts null.
     */
    public void setDismissAction(Function0<Unit> dismissAction) {
        this.dismissAction = dismissAction;
    }

    /**
     * May return null when the factory was given no callbacks.
     */
    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    /**
     * A null getView() returns null without caching, so a later call can retry. An id missing from the
     * layout stores null, which get returns again, so that id is searched on every call.
     */
    public View findCachedView( final int id) {
        // Created on first use; clearViewCache later empties it but keeps the instance.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }

        // The int id is boxed to an Integer key, matching the key that put stores below.
        View v = (View) viewCache.get(id);
        if (v == null) 
        {
            View view = this.getView();
            if (view == null) 
                return null;

            v = view.findViewById(id);
            // Stores even a null result, which the lookup above treats as a miss on the next call.
            viewCache.put(id, v);
        }
        return v;
    }

    public void clearViewCache()
    {
        // Leaves the map allocated and empty, so lookups after the view is recreated start from an
        // empty cache.
        if (viewCache != null) 
            viewCache.clear();
    }

}
