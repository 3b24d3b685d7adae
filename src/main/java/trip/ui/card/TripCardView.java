/*
 * Declares the views a trip card exposes, so code can fill and style a card through accessors
 * without knowing its layout. These cover text fields for cities, dates, booking reference and
 * messages, the card image and overlay, two button rows with a divider, and primary, secondary,
 * overflow and share action buttons.
 */
package trip.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

public interface TripCardView {
    TextView getCityCountText();
    TextView getTripArrivalCity();
    TextView getTripBookingRefText();
    ImageView getTripCardImage();
    TextView getTripDepartureCity();
    LinearLayout getTripMainLayout();
    TextView getTripMessageText();
    /**
     * Two message text views are exposed, each with its own getter and setter.
     */
    TextView getTripMsg();
    View getTripOverlay();
    TextView getTripTravelDates();
    ConstraintLayout getTripButtonLayout();
    ConstraintLayout getTripButtonLayout2();
    View getTripButtonDivider();
    LinearLayout getTripMessageLayout();
    void setTripMessageLayout(LinearLayout layout);

    ActionButton getShareButton();
    void setShareButton(ActionButton actionButton);

    void setTripMessageText(TextView textView);
    void setTripMsg(TextView textView);
    void setTripTravelDates(TextView textView);
    void setTripDepartureCity(TextView textView);
    void setTripArrivalCity(TextView textView);
    /**
     * Several views have only setters: the arrow image, image layout, message icon, card container
     * and flight animation views. Code using this interface can assign them but not read them
     * back.
     */
    void setTripArrowImage(ImageView imageView);
    void setTripCardImage(ImageView imageView);
    void setTripCardImageLayout(RelativeLayout relativeLayout);
    void setTripMessageIcon(ImageView imageView);
    void setCityCountText(TextView textView);
    void setTripBookingRefText(TextView textView);
    void setTripOverlay(View view);
    void setTripCardContainer(FrameLayout frameLayout);
    void setTripMainLayout(LinearLayout linearLayout);
    void setTripButtonLayout(ConstraintLayout constraintLayout);
    void setTripButtonLayout2(ConstraintLayout constraintLayout2);
    void setTripButtonDivider(View view);
    void setTripFlightAnimationHolder(LinearLayout view);
    void setTripFlightAnimationView(LottieAnimationView view);
    void setTripPrimaryBtn(ActionButton primaryBtn);
    void setTripSecondaryBtn(ActionButton secondaryBtn);
    ActionButton getTripPrimaryBtn();
    ActionButton getTripSecondaryBtn();
    void setTripOverFlowBtn(ActionButton overflowBtn);
    ActionButton getTripOverFlowBtn();
}
