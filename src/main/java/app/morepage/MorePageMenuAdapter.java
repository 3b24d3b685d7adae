/*
 * Binds CustomButton items to grid cells. Each cell shows the button's description and
 * accessibility label, plus an icon loaded from the "image" field of the button's JSON action
 * data. Tapping a cell passes its button to the listener given to the constructor.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.customButton.MoreButton;

import app.mobile.client.cards.domain.model.CustomButton;
import app.ui.snackbar.StringUtils;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import org.json.JSONObject;
import timber.log.Timber;

public final class MorePageMenuAdapter extends RecyclerView.Adapter<MorePageMenuAdapter.MorePageMenuViewHolder> {

	/**
	 * Called with the tapped button; the constructor's cast removes the wildcard type.
	 */
	private final Function1<CustomButton, Unit> listener;
	private final List<CustomButton> menuItems;

	@Override
	public MorePageMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_morepage_item, parent, false);
		return new MorePageMenuViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MorePageMenuViewHolder morePageMenuViewHolder, int position) {
		// The position indexes the list passed to the constructor.
		CustomButton customButton = this.menuItems.get(position);
		morePageMenuViewHolder.bind(customButton);
	}

	@Override
	public int getItemCount() {
		return this.menuItems.size();
	}

	/**
	 * Needed to load icons in bind.
	 */
	private Context context;

	public MorePageMenuAdapter(Context context, List<CustomButton> menuItems, Function1<? super CustomButton, Unit> listener) {
		super();
		this.context = context;
		this.menuItems = menuItems;
		this.listener = (Function1<CustomButton, Unit>) listener;
	}

	public final class MorePageMenuViewHolder extends RecyclerView.ViewHolder {
		private TextView descriptionView;
		private ImageView iconView;

		/**
		 * The icon is loaded inside its own try, so bad JSON or a missing "image" key is only
		 * logged; the text, click handler and accessibility label are still set.
		 */
		public final void bind(final CustomButton customButton) {
			descriptionView.setText(customButton.getDescription());

			try {
				String customButtonImage = (new JSONObject(customButton.getActionData())).getString("image");
				ImageView icon = this.iconView;
				icon.setImageDrawable(StringUtils.loadDrawable(customButtonImage, MorePageMenuAdapter.this.context));
			} catch (Exception exception) {
				Timber.e(exception.toString());
			}

			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					MorePageMenuAdapter.this.listener.invoke(customButton);
				}
			});

			descriptionView.setContentDescription(customButton.getAccessibilityLabel());
		}

		public MorePageMenuViewHolder(View itemView) {
			super(itemView);
			// The text and image views are taken once from the MoreButton container here, so bind
			// does not look them up again.
			MoreButton customViewContainer = (MoreButton) itemView.findViewById(ViewIds.customviewContainer);
			this.descriptionView = customViewContainer.getOptionDescription();
			this.iconView = customViewContainer.getOptionIcon();
		}
	}
}
