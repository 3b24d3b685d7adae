/*
 * Contract for a profile screen that exposes its widgets to whoever fills them: text labels,
 * profile tiles, miles boxes, toolbar, app bar, scroll view and layout containers. Besides widgets
 * it carries data that can be swapped after creation, namely profile data and the avatar and
 * banner bitmaps, each with its own setter. The QR code bitmap, the progress dialog helper and the
 * VouchersEvents object are available through getters only.
 */
package app.vouchers.contract;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

import app.profile.model.ProfileData;
import app.mobile.core.loyalty.viewmodel.VouchersEvents;
import app.progress.ProgressDialogHelper;

public interface ProfileView {
    TextView getHeaderText();

    LinearLayout getBody();

    TextView getEmailLabel();

    AppBarLayout getAppBar();

    void setProfile(ProfileData profileData);

    TextView getStatusLabel();

    SelectableRoundedImageView getAvatarImage();

    ProfileData getProfileData();

    ProfileTile getAccountTile();

    VouchersEvents getProfileState();

    NestedScrollView getScrollView();

    ProfileTile getCompanionsTile();

    LinearLayout getCardContainer();

    TextView getSecondTile();

    ProfileTile getVouchersTile();

    TextView getPhoneLabel();

    ProfileTile getRedeemTile();

    MilesBox getMilesPanel();

    /**
     * This is the same ProgressDialogHelper type that VouchersPresenter drives through show and
     * dismiss.
     */
    ProgressDialogHelper getDialog();

    void setBannerBitmap(Bitmap bitmap);

    ProfileTile getFourthTile();

    ProfileTile getEighthTile();

    Toolbar getToolbar();

    ActionButton getActionButton();

    Bitmap getAvatarBitmap();

    ImageView getLogoImage();

    Space getSpacer();

    void setAvatarBitmap(Bitmap bitmap);

    ProfileTile getPreferencesTile();

    ProfileTile getClaimMilesTile();

    ExpiringMilesBox getMilesBox();

    TextView getTierLabel();

    TextView getPointsLabel();

    Bitmap getBannerBitmap();

    ProfileTile getPhoneLabelTile();

    android.view.View getLoyaltyCardLayout();

    /**
     * Unlike the avatar and banner bitmaps, this bitmap has no matching setter in the contract.
     */
    Bitmap getQrCodeBitmap();

    ProfileTile getPersonalTile();
}
