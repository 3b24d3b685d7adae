/*
 * Contract for a framed, rounded avatar whose frame and image can each be read and replaced.
 */
package app.vouchers.contract;

import android.widget.FrameLayout;

import com.joooonho.SelectableRoundedImageView;

public interface ProfileImageView {
    FrameLayout getFrame();

    SelectableRoundedImageView getImage();

    void setFrame(FrameLayout frameLayout);

    void setImage(SelectableRoundedImageView selectableRoundedImageView);
}
