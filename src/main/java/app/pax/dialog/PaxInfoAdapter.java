/*
 * Shows passenger info options as a list of toggle rows, each with a localized title, a switch and
 * an optional info icon. The adapter keeps its own copies of the lists it is given. paxInfoTypes
 * feeds the rows, and allPaxInfos holds the second list's copies followed by the very same objects
 * as paxInfoTypes, so switch changes written to a row's object show in both lists. Tapping the
 * info icon opens an info dialog with an optional link button, and switching a row on opens a
 * detail dialog. Both dialogs are shown on the host activity's fragment manager under one tag.
 */
package app.pax.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import app.mobile.main.R;
import app.alert.AlertDialogFragment;
import app.localization.LocalizationCache;
import app.ui.snackbar.DrawableLoader;
import flight.booking.model.PaxInfoType;
import f.a.b.c.font.util.TextStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class PaxInfoAdapter extends RecyclerView.Adapter<PaxInfoAdapter.ViewHolder> {
  private final FragmentActivity activity;

  /**
   * Copies of the constructor's third list followed by the shared row objects; callers read it
   * through getAllPaxInfos to get the full set with current switch states.
   */
  private ArrayList<PaxInfoType> allPaxInfos;

  /**
   * The rows shown. getItemCount and bind read it by position, and the switch listener writes
   * isChecked back into these objects.
   */
  private ArrayList<PaxInfoType> paxInfoTypes;

  /**
   * Static forwarder so the holder's switch listener can open the private detail dialog; the next
   * method does the same for the info icon.
   */
  public static final void access$showDetailDialogFromItem(PaxInfoAdapter adapter, PaxInfoType paxInfoType) {
    adapter.showDetailDialog(paxInfoType);
  }

  public static final void access$showInfoDialogFromItem(PaxInfoAdapter adapter, PaxInfoType paxInfoType) {
    adapter.showInfoDialog(paxInfoType);
  }

  public final ArrayList<PaxInfoType> getAllPaxInfos() {
    return this.allPaxInfos;
  }

  public final ArrayList<PaxInfoType> getPaxInfoTypes() {
    return this.paxInfoTypes;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return this.paxInfoTypes.size();
  }

  // Without a link the dialog offers only an OK button.
  private final void showInfoDialog(PaxInfoType paxInfoType) {
    String cancelText = LocalizationCache.instance.getString("tx_merciapps_cancel");
    String viewMoreText = LocalizationCache.instance.getString("tx_merciapps_view_more");
    // The link URL is itself a localized string looked up by the item's link key, and an empty
    // result counts as no link.
    final String linkUrl = LocalizationCache.instance.getString(paxInfoType.getLinkKey());
    boolean noLink = (linkUrl.length() == 0) ? true : false;
    String positiveText = viewMoreText;
    String negativeText = cancelText;
    if (noLink) {
      positiveText = LocalizationCache.instance.getString(
          "tx_merci_awd_ok");
      negativeText = "";
    } 
    // 97 is the mask of the arguments that take their default values
    AlertDialogFragment alertDialogFragment = AlertDialogFragment.Companion.newInstance(
        AlertDialogFragment.Companion, null, LocalizationCache.instance.getString(paxInfoType.getInfoKey()), positiveText, negativeText, new Function1<AlertDialogFragment, Unit>() {
          @Override
          public Unit invoke(AlertDialogFragment alertDialog) {
            configure(alertDialog);
            return Unit.INSTANCE;
          }

          public final void configure(final AlertDialogFragment alertDialog) {
            Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
            // The secondary (cancel) button only closes the dialog.
            alertDialog.getSecondaryButton().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View clicked) {
                    alertDialog.dismiss();
                  }
                });
            alertDialog.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View clicked) {
                    boolean hasLink;
                    // linkUrl is checked again here because this one listener serves both the
                    // view-more label and the OK label; with OK nothing is opened.
                    if (linkUrl.length() > 0) {
                      hasLink = true;
                    } else {
                      hasLink = false;
                    } 
                    if (hasLink) {
                      // The dialog's own activity is used, and the link is skipped when the dialog
                      // is no longer attached to one.
                      FragmentActivity hostActivity = alertDialog.getActivity();
                      if (hostActivity != null) {
                        Intrinsics.checkNotNullExpressionValue(hostActivity, "it");
                        DrawableLoader.openLink(hostActivity, linkUrl, 
                            TextStyler.parseColor(
                              "primaryColor"));
                      } 
                    } 
                    // Dismissed in every case, after any link was opened.
                    alertDialog.dismiss();
                  }
                });
          }
        }, null, false, 97, null);
    FragmentActivity hostActivity = this.activity;
    // Both dialogs in this adapter are shown under this same tag.
    String fragmentTag = "alert_dialog";
    alertDialogFragment.show(hostActivity.getSupportFragmentManager(), fragmentTag);
  }

  /**
   * Shows the item's localized detail text with an empty negative text; DetailDialogSetup gives
   * its primary button a plain dismiss.
   */
  private final void showDetailDialog(PaxInfoType paxInfoType) {
    // 101 is the mask of the arguments that take their default values
    AlertDialogFragment alertDialogFragment = AlertDialogFragment.Companion.newInstance(
        AlertDialogFragment.Companion, null, LocalizationCache.instance.getString(paxInfoType.getDetailKey()), null, "", PaxInfoAdapter.DetailDialogSetup.INSTANCE, null, false, 101, null);
    FragmentActivity hostActivity = this.activity;
    String fragmentTag = "alert_dialog";
    alertDialogFragment.show(hostActivity.getSupportFragmentManager(), fragmentTag);
  }

  /**
   * paxInfoTypes may be null and then yields no rows, because the copy helper returns an empty
   * list; paxInfoTypeList must not be null. Example: 2 items in paxInfoTypeList and 3 in
   * paxInfoTypes give 3 rows and 5 entries in allPaxInfos, and the last 3 of those are the row
   * objects.
   */
  public PaxInfoAdapter(FragmentActivity activity, ArrayList<PaxInfoType> paxInfoTypes, ArrayList<PaxInfoType> paxInfoTypeList) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(paxInfoTypeList, "paxInfoTypeList");
    this.activity = activity;
    // Working on copies keeps the switches from changing the caller's objects.
    this.paxInfoTypes = PaxInfoCopies.copyPaxInfoTypes(paxInfoTypes);
    this.allPaxInfos = PaxInfoCopies.copyPaxInfoTypes(paxInfoTypeList);
    // addAll appends references rather than new copies, and this is what ties the two lists
    // together.
    this.allPaxInfos.addAll(this.paxInfoTypes);
  }

  /**
   * Holds one inflated row. Its switch and icon listeners are bound again for each position it
   * shows.
   */
  public final class ViewHolder extends RecyclerView.ViewHolder {
    private final ToggleInfoView toggleView;

    private final View divider;

    private final void bindToggle(final ToggleInfoView view, final PaxInfoType paxInfoType) {
      view.getToggleText().setText(LocalizationCache.instance
          .getString(paxInfoType.getTitleKey()));
      // Clearing the listener before setChecked stops a recycled row from firing the previous
      // item's listener. That listener would otherwise open a detail dialog and overwrite that
      // item's checked state.
      view.getToggleSwitch().setOnCheckedChangeListener(null);
      view.getToggleSwitch().setChecked(paxInfoType.isChecked());
      // An empty info key hides the icon (8 is View.GONE), so the icon takes no space in the row.
      boolean noInfo = paxInfoType.getInfoKey().length() == 0;
      if (noInfo) {
        view.getInfoImage().setVisibility(8);
      } else {
        view.getInfoImage().setVisibility(View.VISIBLE);
        view.getInfoImage().setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View clicked) {
                PaxInfoAdapter.access$showInfoDialogFromItem(PaxInfoAdapter.this, paxInfoType);
              }
            });
      } 
      view.getToggleSwitch()
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
              // Only turning the switch on opens the detail dialog, but the new state is stored
              // either way.
              if (isChecked)
                PaxInfoAdapter.access$showDetailDialogFromItem(PaxInfoAdapter.this, paxInfoType); 
              paxInfoType.setChecked(isChecked);
            }
          });
    }

    public final void bind(int position) {
      // position must lie within paxInfoTypes.
      PaxInfoType paxInfoType = PaxInfoAdapter.this.getPaxInfoTypes().get(position);
      Intrinsics.checkNotNullExpressionValue(paxInfoType, "paxInfoTypes[position]");
      bindToggle(this.toggleView, paxInfoType);
    }

    public ViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // The row layout must contain this id; if it is missing, the null check on the next line
      // fails.
      ToggleInfoView toggleInfoView = (ToggleInfoView)view.findViewById(
          R.id.toggle_info_view);
      Intrinsics.checkNotNullExpressionValue(toggleInfoView, "view.toggle_info_view");
      this.toggleView = toggleInfoView;
      this.divider = view.findViewById(R.id.toggle_info_divider);
      this.divider.setBackgroundColor(TextStyler.parseColor(
            "divider1"));
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflated without attaching, because RecyclerView adds the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pax_info, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new ViewHolder(view);
  }

  /**
   * Shared setup with no state for the detail dialog: its primary button only dismisses.
   */
  static final class DetailDialogSetup extends Lambda<Unit> implements Function1<AlertDialogFragment, Unit> {
    public static final DetailDialogSetup INSTANCE = new DetailDialogSetup();

    DetailDialogSetup() {
      // The 1 passed up is the function's arity, one parameter.
      super(1);
    }

    @Override
    public Unit invoke(AlertDialogFragment alertDialog) {
      configure(alertDialog);
      return Unit.INSTANCE;
    }

    public final void configure(final AlertDialogFragment alertDialog) {
      Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
      alertDialog.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
              alertDialog.dismiss();
            }
          });
    }
  }
}
