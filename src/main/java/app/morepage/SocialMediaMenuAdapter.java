/*
 * Binds CustomButton items to icon-only entries of the social media list. Each entry's icon comes
 * from the "image" field of the button's action data, converted through CoreUtilsKt.toJsonObject.
 * Tapping an entry passes its button to the listener given to the constructor.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import app.mobile.client.cards.domain.model.CustomButton;
import app.ui.snackbar.StringUtils;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import org.json.JSONObject;
import timber.log.Timber;

public final class SocialMediaMenuAdapter extends RecyclerView.Adapter<SocialMediaMenuAdapter.SocialMediaMenuViewHolder> {

	/**
	 * Called with the tapped button; the constructor's cast removes the wildcard type.
	 */
	private final Function1<CustomButton, Unit> listener;
	private final List<CustomButton> menuItems;

	@Override
	public SocialMediaMenuAdapter.SocialMediaMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_social_media_menu, parent, false);
		return new SocialMediaMenuAdapter.SocialMediaMenuViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SocialMediaMenuAdapter.SocialMediaMenuViewHolder socialMediaMenuViewHolder, int position) {
		// The position indexes the list passed to the constructor.
		CustomButton customButton = this.menuItems.get(position);
		socialMediaMenuViewHolder.bind(customButton);
	}

	@Override
	public int getItemCount() {
		return this.menuItems.size();
	}

	/**
	 * Used only to load icon drawables in bind.
	 */
	private Context context;

	public SocialMediaMenuAdapter(Context context, List<CustomButton> menuItems, Function1<? super CustomButton, Unit> listener) {
		super();
		this.context = context;
		this.menuItems = menuItems;
		this.listener = (Function1<CustomButton, Unit>) listener;
	}

	public final class SocialMediaMenuViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The icon view is looked up on each bind, because the holder keeps no view references.
		 * Any failure while reading the data or loading the icon is logged, and the click handler
		 * is still attached.
		 */
		public final void bind(final CustomButton customButton) {
			try {
				JSONObject actionData = CoreUtilsKt.toJsonObject(customButton.getActionData(), null, 1, null);
				String iconLink = actionData.getString("image");
				View rootView = this.itemView;
				ImageView iconView = (ImageView) rootView.findViewById(ViewIds.socialMediaIcon);
				iconView.setImageDrawable(StringUtils.loadDrawable(iconLink, SocialMediaMenuAdapter.this.context));
			} catch (Exception exception) {
				Timber.e(exception.toString());
			}

			this.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View clickedView) {
					SocialMediaMenuAdapter.this.listener.invoke(customButton);
				}
			});
		}

		/**
		 * Keeps only the item view; it looks up no child views here.
		 */
		public SocialMediaMenuViewHolder(View itemView) {
			super(itemView);
		}
	}
}
