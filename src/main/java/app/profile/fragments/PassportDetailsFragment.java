/*
 * Shows a read-only passport summary of nationality, number, issue date, expiry date and country
 * of issue, each with a localized label. onCreateView captures the context and reads ProfileData
 * from the "PROFILE_DATA" argument. onViewCreated styles the page, sets up the back button and
 * fills each value from the profile's passport, writing "-" whenever the profile, the passport or
 * the field is null. The two date values go through FormUtils.formatDate. Callbacks, if set,
 * receive "PASSPORT_DETAILS" once the views are filled, and onDestroyView empties the view cache.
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

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.localization.LocalizationCache;
import app.ui.style.ViewStyler;
import app.ui.snackbar.DrawableLoader;
import app.core.navigation.FragmentCallbacks;
import app.data.model.profile.PassportInfo;
import app.profile.model.ProfileData;
import app.validation.FormUtils;
import app.resources.ids.DrawableRes;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PassportDetailsFragment extends Fragment {
    /**
     * Null when there are no arguments or no "PROFILE_DATA" entry; every value read below then
     * falls back to "-".
     */
    private ProfileData profileData;
    /**
     * Keeps the context captured at view creation for loading drawables and styling text.
     */
    private Context localContext;
    /**
     * Set only through the factory and may be null; each use checks before calling.
     */
    private FragmentCallbacks fragmentCallbacks;
    private HashMap viewCache;

    public static final void setFragmentCallbacks(PassportDetailsFragment passportDetailsFragment, FragmentCallbacks fragmentCallbacks) {
        passportDetailsFragment.fragmentCallbacks = fragmentCallbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // localContext is assigned only when getContext() returns non-null. If it stays unassigned,
        // view setup throws at its first checked read.
        Context context = this.getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.localContext = context;
        }

        Bundle arguments = this.getArguments();
        // Read again on each view creation, so the displayed data follows the current arguments.
        this.profileData = arguments != null ? (ProfileData) arguments.getParcelable("PROFILE_DATA") : null;
        return inflater.inflate(LayoutIds.layout_mdp_fragment_passport_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout mainLayout = (ConstraintLayout) this.findCachedView(ViewIds.mainLayout);
        Intrinsics.checkNotNullExpressionValue(mainLayout, "mainLayout");
        ViewStyler.applyBackground(mainLayout, "pageBg");
        // Both header parts come from the same PageHeader view: the first lookup finds it and the
        // second is served from the cache.
        TextView pageHeaderText = ((PageHeader) this.findCachedView(ViewIds.pageHeader)).getPageHeaderText();
        pageHeaderText.setText(LocalizationCache.instance.getString("tx_merciapps_passport_details"));
        ViewStyler.applyTextStyle(pageHeaderText, "headerText", pageHeaderText.getContext());
        ImageView backButton = ((PageHeader) this.findCachedView(ViewIds.pageHeader)).getPageHeaderIcon();
        Context context = this.localContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            throw null;
        }

        // Loads the back icon with the captured context; a missing context has already thrown just
        // above.
        backButton.setImageDrawable(DrawableLoader.load(context, DrawableRes.img_page_back));
        // Clearing the tint list makes the drawable show its own colors instead of any tint set on
        // the view.
        backButton.getDrawable().setTintList(null);
        backButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // When the fragment is no longer attached, getActivity() returns null and the
                // click does nothing.
                ComponentActivity activity = PassportDetailsFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        }));

        TextView nationalityLabel = (TextView) this.findCachedView(ViewIds.nationalityLabel);
        nationalityLabel.setText(LocalizationCache.instance.getString("tx_merci_text_Nationality"));
        // localContext is read directly from here on, after the non-null check above.
        ViewStyler.applyTextStyle(nationalityLabel, "inputTextTitle", this.localContext);
        TextView nationalityValue = (TextView) this.findCachedView(ViewIds.nationalityValue);
        ProfileData profile = this.profileData;
        PassportInfo passport;
        String nationality;
        // Each assignment in the chain runs only when the previous step was non-null, so a null at
        // any level leaves "-". Example: for a profile whose passport has a null nationality, the
        // third test is true and "-" is shown.
        if (profile == null || (passport = profile.getPassport()) == null || (nationality = passport.getNationality()) == null) {
            nationality = "-";
        }
        nationalityValue.setText(nationality);
        ViewStyler.applyTextStyle(nationalityValue, "inputText", this.localContext);
        TextView passportNumberLabel = (TextView) this.findCachedView(ViewIds.passportNumberLabel);
        passportNumberLabel.setText(LocalizationCache.instance.getString("tx_merciapps_number"));
        ViewStyler.applyTextStyle(passportNumberLabel, "inputTextTitle", this.localContext);
        TextView passportNumberValue = (TextView) this.findCachedView(ViewIds.passportNumberValue);
        // The same null-chain pattern repeats for each field and reuses the passport variable.
        profile = this.profileData;
        String passportNumber;
        if (profile == null || (passport = profile.getPassport()) == null || (passportNumber = passport.getNumber()) == null) {
            passportNumber = "-";
        }
        passportNumberValue.setText(passportNumber);
        ViewStyler.applyTextStyle(passportNumberValue, "inputText", this.localContext);
        TextView issueDateLabel = (TextView) this.findCachedView(ViewIds.issueDateLabel);
        issueDateLabel.setText(LocalizationCache.instance.getString("tx_merciapps_issue_date"));
        ViewStyler.applyTextStyle(issueDateLabel, "inputTextTitle", this.localContext);
        TextView issueDateValue = (TextView) this.findCachedView(ViewIds.issueDateValue);
        profile = this.profileData;
        String issueDate;
        if (profile == null || (passport = profile.getPassport()) == null || (issueDate = passport.getIssueDate()) == null) {
            issueDate = "-";
        }
        // The "-" fallback is also passed to formatDate, so what appears for a missing date
        // depends on that method.
        issueDateValue.setText(FormUtils.formatDate(issueDate));
        ViewStyler.applyTextStyle(issueDateValue, "inputText", this.localContext);
        TextView expiryDateLabel = (TextView) this.findCachedView(ViewIds.expiryDateLabel);
        expiryDateLabel.setText(LocalizationCache.instance.getString("tx_merciapps_expiry_date"));
        ViewStyler.applyTextStyle(expiryDateLabel, "inputTextTitle", this.localContext);
        TextView expiryDateValue = (TextView) this.findCachedView(ViewIds.expiryDateValue);
        profile = this.profileData;
        String expiryDate;
        if (profile == null || (passport = profile.getPassport()) == null || (expiryDate = passport.getExpiryDate()) == null) {
            expiryDate = "-";
        }
        expiryDateValue.setText(FormUtils.formatDate(expiryDate));
        ViewStyler.applyTextStyle(expiryDateValue, "inputText", this.localContext);
        TextView countryOfIssueLabel = (TextView) this.findCachedView(ViewIds.countryOfIssueLabel);
        countryOfIssueLabel.setText(LocalizationCache.instance.getString("tx_merciapps_country_issue"));
        ViewStyler.applyTextStyle(countryOfIssueLabel, "inputTextTitle", this.localContext);
        TextView countryOfIssueValue = (TextView) this.findCachedView(ViewIds.countryOfIssueValue);
        profile = this.profileData;
        String countryOfIssue;
        if (profile == null || (passport = profile.getPassport()) == null || (countryOfIssue = passport.getCountryOfIssue()) == null) {
            countryOfIssue = "-";
        }
        countryOfIssueValue.setText(countryOfIssue);
        ViewStyler.applyTextStyle(countryOfIssueValue, "inputText", this.localContext);
        FragmentCallbacks callbacks = this.fragmentCallbacks;
        if (callbacks != null) {
            // Sent after all five fields are filled.
            callbacks.onFragmentViewCreated("PASSPORT_DETAILS");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Searches getView() and caches views by id. Returns null without caching while no view
     * exists.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View container = this.getView();
            if (container == null) {
                return null;
            }

            view = container.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called from onDestroyView so that views of an old hierarchy are not returned for a new one.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Sets no arguments, so an instance made only through this method has no "PROFILE_DATA"
         * and shows "-" in every value field. The callbacks may be null.
         */
        public final PassportDetailsFragment newInstance(FragmentCallbacks fragmentCallbacks) {
            PassportDetailsFragment passportDetailsFragment = new PassportDetailsFragment();
            PassportDetailsFragment.setFragmentCallbacks(passportDetailsFragment, fragmentCallbacks);
            return passportDetailsFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Single shared factory; the marker constructor only delegates to the private one.
     */
    public static final PassportDetailsFragment.Factory FACTORY = new PassportDetailsFragment.Factory((DefaultConstructorMarker) null);
}
