/*
 * Fragment that shows a read-only preferences page. onCreateView keeps the context and reads a
 * ProfileData parcel from the arguments. onViewCreated then styles the page, wires the header back
 * icon, fills the seat, meal, marital status, email consent and e-statement consent pairs, and
 * reports the page as shown. Views come from findCachedView, whose map lasts for one view
 * hierarchy and is emptied in onDestroyView.
 */
package app.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.core.navigation.FragmentCallbacks;
import app.profile.model.ProfileData;
import app.common.profile.model.ProfileDetails;
import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.ui.snackbar.DrawableLoader;
import app.resources.ids.DrawableRes;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * Preferences Fragment
 */
public final class PreferencesFragment extends Fragment {

    /**
     * Shared factory, built through the marker constructor because the no-argument one is private.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Maps view id to found view; created on first lookup and cleared when the view is destroyed.
     */
    private HashMap viewCache;
    /**
     * Last non-null context seen in onCreateView; it stays null if none was ever available, and it
     * is passed to every styling and drawable call.
     */
    private Context safeContext;
    private FragmentCallbacks listener;
    /**
     * Source of all shown values; null when the fragment has no arguments or no PROFILE_DATA
     * entry, in which case each value shows '-'.
     */
    private ProfileData profileData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            this.safeContext = context;
        }

        // newInstance sets no arguments, so a caller that wants values shown must add a Bundle
        // holding a ProfileData under PROFILE_DATA before the view is created.
        Bundle arguments = getArguments();
        this.profileData = arguments != null ? (ProfileData) arguments.getParcelable("PROFILE_DATA") : null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.layout_mdp_fragment_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup below casts the result and uses it at once, so the layout must contain every
        // id used here; a missing id yields null and the next call throws.
        ConstraintLayout preferencesMainLayout = (ConstraintLayout) this.findCachedView(ViewIds.preferencesMainLayout);
        ViewStyler.applyStyle(preferencesMainLayout, "pageBg");
        TextView pageHeaderTextView = ((PageHeader) this.findCachedView(ViewIds.preferencesPageHeader)).getPageHeaderText();
        pageHeaderTextView.setText(LocalizationCache.INSTANCE.getString("tx_merci_loyalty_profile_preferences"));
        ViewStyler.applyTextStyle(pageHeaderTextView, "headerText", this.safeContext);
        ImageView pageHeaderIcon = ((PageHeader) this.findCachedView(ViewIds.preferencesPageHeader)).getPageHeaderIcon();
        pageHeaderIcon.setImageDrawable(DrawableLoader.getDrawable(this.safeContext, DrawableRes.img_page_back));
        // Clearing the tint list makes the loaded back image draw with its own colours.
        pageHeaderIcon.getDrawable().setTintList(null);
        pageHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity is null once the fragment is detached, so a late click does nothing.
                ComponentActivity activity = PreferencesFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        });
        TextView seatLabel = (TextView) this.findCachedView(ViewIds.seatLabel);
        seatLabel.setText(LocalizationCache.INSTANCE.getString("tx_merci_loyalty_preferences_seat"));
        ViewStyler.applyTextStyle(seatLabel, "inputTextTitle", this.safeContext);
        TextView seatValue = (TextView) this.findCachedView(ViewIds.seatValue);
        ProfileDetails seatDetails = this.profileData != null ? this.profileData.getProfileDetails() : null;
        String seatPreference = seatDetails != null ? seatDetails.getSeatPreference() : null;
        String seatText;
        // Null, empty or whitespace-only values show '-'. For example, '  ' becomes '-' while
        // 'Aisle' is shown as is. The meal and marital status values below follow the same rule.
        if (seatPreference == null || StringsKt.isBlank(seatPreference)) {
            seatText = "-";
        } else {
            seatText = seatPreference;
        }

        seatValue.setText(seatText);
        ViewStyler.applyTextStyle(seatValue, "inputText", this.safeContext);

        TextView label = (TextView) this.findCachedView(ViewIds.mealLabel);
        label.setText(LocalizationCache.INSTANCE.getString("tx_merci_loyalty_preferences_meal"));
        ViewStyler.applyTextStyle(label, "inputTextTitle", this.safeContext);
        TextView value = (TextView) this.findCachedView(ViewIds.mealValue);
        ProfileDetails mealDetails = this.profileData != null ? this.profileData.getProfileDetails() : null;
        String mealPreference = mealDetails != null ? mealDetails.getMealPreference() : null;
        String mealText;
        if (mealPreference == null || StringsKt.isBlank(mealPreference)) {
            mealText = "-";
        } else {
            mealText = mealPreference;
        }

        value.setText(mealText);
        ViewStyler.applyTextStyle(value, "inputText", this.safeContext);

        TextView maritalStatusLabel = (TextView) this.findCachedView(ViewIds.maritalStatusLabel);
        maritalStatusLabel.setText(LocalizationCache.INSTANCE.getString("tx_merciapps_loyalty_marital_status"));
        ViewStyler.applyTextStyle(maritalStatusLabel, "inputTextTitle", this.safeContext);
        TextView maritalStatusValue = (TextView) this.findCachedView(ViewIds.maritalStatusValue);
        ProfileDetails maritalDetails = this.profileData != null ? this.profileData.getProfileDetails() : null;
        String maritalStatus = maritalDetails != null ? maritalDetails.getMaritalStatus() : null;
        String maritalStatusText;
        if (maritalStatus == null || StringsKt.isBlank(maritalStatus)) {
            maritalStatusText = "-";
        } else {
            maritalStatusText = maritalStatus;
        }

        maritalStatusValue.setText(maritalStatusText);
        ViewStyler.applyTextStyle(maritalStatusValue, "inputText", this.safeContext);

        TextView consentEmailLabel = (TextView) this.findCachedView(ViewIds.consentEmailLabel);
        consentEmailLabel.setText(LocalizationCache.INSTANCE.getString("tx_merciapps_loyalty_consent_email"));
        ViewStyler.applyTextStyle(consentEmailLabel, "inputTextTitle", this.safeContext);
        TextView consentEmailValue = (TextView) this.findCachedView(ViewIds.consentEmailValue);
        ProfileDetails emailDetails = this.profileData != null ? this.profileData.getProfileDetails() : null;
        String consentEmail = emailDetails != null ? emailDetails.getConsentEmail() : null;
        // Unlike the three values above, only null falls back to '-'. An empty or blank consent
        // string is shown as is, which leaves the value visually empty.
        consentEmailValue.setText(consentEmail != null ? consentEmail : "-");
        ViewStyler.applyTextStyle(consentEmailValue, "inputText", this.safeContext);

        TextView consentPrintsLabel = (TextView) this.findCachedView(ViewIds.consentEStatementLabel);
        consentPrintsLabel.setText(LocalizationCache.INSTANCE.getString("tx_merciapps_loyalty_consent_estatement"));
        ViewStyler.applyTextStyle(consentPrintsLabel, "inputTextTitle", this.safeContext);
        TextView consentPrintsValue = (TextView) this.findCachedView(ViewIds.consentEStatementValue);
        ProfileDetails statementDetails = this.profileData != null ? this.profileData.getProfileDetails() : null;
        String consentEStatement = statementDetails != null ? statementDetails.getConsentEStatement() : null;
        // Same null-only fallback as the email consent value.
        consentPrintsValue.setText(consentEStatement != null ? consentEStatement : "-");
        ViewStyler.applyTextStyle(consentPrintsValue, "inputText", this.safeContext);
        // The page is reported only after every field is filled, and only when a listener was set
        // through newInstance or setListener.
        FragmentCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onPageShown("PREFERENCES");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps lookups after the view is recreated from returning views
        // of the destroyed hierarchy.
        this.clearViewCache();
    }

    /**
     * Returns the view with this id from the current hierarchy and caches it under the boxed id.
     * When there is no view yet, or none any more, it returns null without caching.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result from findViewById is stored too, but get then returns null again, so
            // the search is simply repeated on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final void setListener(PreferencesFragment fragment, FragmentCallbacks listener) {
        fragment.listener = listener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The listener lives in a plain field, not in arguments, so a fragment the system
         * recreates through the no-argument constructor has no listener and reports nothing.
         */
        public final PreferencesFragment newInstance(FragmentCallbacks listener) {
            PreferencesFragment fragment = new PreferencesFragment();
            setListener(fragment, listener);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
