/*
 * Shows a two-column grid of menu buttons and, below it, a horizontal social media list inside a
 * sheet that can slide partly out of view. In onViewCreated it builds a MorePageService and asks
 * it for buttons. The result comes back through PopulateCallback to populateMorePage, which waits
 * 50 ms, splits the list through the service and fills both lists. The sheet's "open"/"closed"
 * state lives in sheetState and is saved under "SHEET_STATE" in the app preferences, so it
 * survives recreation. Scrolling the grid, tapping the header or tapping the expander changes that
 * state, and all view lookups go through findCachedView.
 */
package app.morepage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.core.navigation.FragmentCallbacks;
import app.mobile.client.cards.domain.model.CustomButton;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import app.ui.style.ViewStyler;
import f.a.b.c.font.util.TextStyler;
import app.ui.snackbar.DimensionUtils;
import app.ui.snackbar.DrawableLoader;
import app.mobile.client.morepage.service.MorePageService;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.ui.drawable.ButtonBackground;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import timber.log.Timber;

/**
 * Fragment showing the "more" menu grid and a collapsible social media sheet.
 * Use the [MorePageFragment.Factory] to create an instance of this fragment.
 */
public final class MorePageFragment extends Fragment {

	/**
	 * The private Factory constructor makes this field the only Factory instance.
	 */
	public static final Factory FACTORY = new Factory();

	private MorePageService morePageService;
	private MorePageMenuAdapter morePageMenuAdapter;

	/**
	 * Called with the tapped grid button through getMoreButtonListener; set by Factory.create.
	 */
	public Function1<? super CustomButton, Unit> moreButtonListener;

	/**
	 * Captured in onCreateView and later passed to both adapters and used to open URLs; it keeps
	 * its old value when getContext() returns null.
	 */
	private Context safeContext;

	/**
	 * Optional; every notification to it is skipped while it is null.
	 */
	private FragmentCallbacks callbacks;

	/**
	 * Kept so onPause can remove the exact listener instance that setupScrollListener added.
	 */
	private RecyclerView.OnScrollListener scrollListener;

	/**
	 * Holds "open" or "closed", compared by string equality everywhere; stays "open" until
	 * setupSheet loads the saved value.
	 */
	private String sheetState = "open";

	/**
	 * Creates a new instance of [MorePageFragment]
	 */
	public static final class Factory {

		/**
		 * Sets the callbacks and the listener directly on the new instance before returning it;
		 * nothing is put into the fragment's arguments.
		 */
		public final MorePageFragment create(FragmentCallbacks fragmentCallbacks, Function1<? super CustomButton, Unit> cardActionButtonListener) {
			MorePageFragment fragment = new MorePageFragment();
			fragment.callbacks = fragmentCallbacks;
			fragment.setMoreButtonListener(cardActionButtonListener);

			return fragment;
		}

		private Factory() {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = this.getContext();
		if (context != null) {
			this.safeContext = context;
		}
		// Inflate the layout for this fragment
		return inflater.inflate(LayoutIds.fragment_morepage, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupHeader();
		// The service holds this fragment only through a WeakReference; it is built here, so it
		// exists before onResume calls start().
		this.morePageService = new MorePageService(new WeakReference<>(this));
		MorePageService moreService = this.morePageService;
		// The buttons arrive through PopulateCallback, which passes them to populateMorePage.
		moreService.fetchButtons(new PopulateCallback(this));
		FragmentCallbacks fragmentCallbacks = this.callbacks;
		if (fragmentCallbacks != null) {
			// The same "more_page_fragment" tag is reported again from onActivityCreated.
			fragmentCallbacks.onFragmentViewCreated("more_page_fragment");
		}
	}

	private final void setupHeader() {
		// The title comes from the localization cache, and tapping the header collapses the sheet
		// with animation.
		PageHeader header = (PageHeader) this.findCachedView(ViewIds.morePageHeader);
		header.getPageHeaderText().setText(LocalizationCache.getString("tx_merciapps_more"));
		ViewStyler.applyStyle(header.getPageHeaderText(), "headerText", header.getContext());
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Runs even when the sheet is already closed; in that case it only writes "closed"
				// again.
				MorePageFragment.this.collapseSheet(true);
			}
		});
	}

	public final void setMoreButtonListener(Function1<? super CustomButton, Unit> listener) {
		this.moreButtonListener = listener;
	}

	/**
	 * Casts away the wildcard type of the field; returns null if no listener was ever set.
	 */
	public final Function1<CustomButton, Unit> getMoreButtonListener() {
		return (Function1<CustomButton, Unit>) this.moreButtonListener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with stop() in onPause.
		this.morePageService.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.morePageService.stop();

		RecyclerView.OnScrollListener listener = this.scrollListener;
		// Still null if the buttons were never shown, because setupScrollListener runs only from
		// setupSocialMediaMenu.
		if (listener != null) {
			((RecyclerView) findCachedView(ViewIds.moreMenu)).removeOnScrollListener(listener);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentCallbacks fragmentCallbacks = this.callbacks;
		if (fragmentCallbacks != null) {
			fragmentCallbacks.onFragmentCreated("more_page_fragment");
		}
	}

	/**
	 * Scrolling the content up (dy > 0) closes the sheet and scrolling back (dy < 0) opens it. The
	 * state checks make each switch fire once per change of direction: with "open", dy = 12 closes
	 * it, and a following dy = 8 does nothing.
	 */
	private final void setupScrollListener() {
		this.scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (Intrinsics.areEqual(MorePageFragment.this.sheetState, "closed") && dy < 0) {
					MorePageFragment.this.applySheetState("open");
				} else if (Intrinsics.areEqual(MorePageFragment.this.sheetState, "open") && dy > 0) {
					MorePageFragment.this.applySheetState("closed");
				}
			}
		};
		RecyclerView moreMenu = (RecyclerView) findCachedView(ViewIds.moreMenu);
		RecyclerView.OnScrollListener listener = this.scrollListener;
		// Passes, since the field was assigned just above.
		Intrinsics.checkNotNull(listener);
		moreMenu.addOnScrollListener(listener);
	}

	private final void setupSheet() {
		// Restores the last saved state; "open" when nothing was saved yet.
		String storedState = AppPrefsHolder.getPreferences().getString("SHEET_STATE", "open");
		Intrinsics.checkNotNull(storedState);
		this.sheetState = storedState;

		if (Intrinsics.areEqual(this.sheetState, "closed")) {
			// Without animation, so a restored closed sheet shows up already moved down.
			this.collapseSheet(false);
		}

		LinearLayout sheet = (LinearLayout) findCachedView(ViewIds.socialMediaSheet);
		sheet.setVisibility(View.VISIBLE);
		// View.setElevation exists only from API 21 (Lollipop).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			sheet = (LinearLayout) findCachedView(ViewIds.socialMediaSheet);
			sheet.setElevation(10.0F);
		}

		// Clicks land on the container around the expander and toggle the sheet.
		View sheetExpander = this.findCachedView(ViewIds.sheetCloseButton);
		sheetExpander.setBackground(new ButtonBackground("socialMediaExpander", 5, null, null, "TR,BR,TL,BL"));
		((LinearLayout) this.findCachedView(ViewIds.sheetCloseButtonContainer)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MorePageFragment.this.toggleSheetState();
			}
		});
	}

	/**
	 * Any state other than "closed" is treated as open and collapses.
	 */
	private final void toggleSheetState() {
		if (Intrinsics.areEqual(this.sheetState, "closed")) {
			this.expandSheet();
		} else {
			this.collapseSheet(true);
		}
	}

	/**
	 * A translation of 0 puts the sheet back at its laid-out position. apply() saves the new state
	 * in the background.
	 */
	private final void expandSheet() {
		((LinearLayout) findCachedView(ViewIds.socialMediaSheet)).animate().translationY(0.0F);
		this.sheetState = "open";
		SharedPreferences.Editor editor = AppPrefsHolder.getPreferences().edit();
		editor.putString("SHEET_STATE", "open");
		editor.apply();
	}

	/**
	 * Moves the sheet down by 50 dp, animated for user actions and instant when restoring a saved
	 * state.
	 */
	private final void collapseSheet(boolean shouldAnimate) {
		if (shouldAnimate) {
			((LinearLayout) findCachedView(ViewIds.socialMediaSheet)).animate().translationY(DimensionUtils.dpToPx(50));
		} else {
			LinearLayout sheet = (LinearLayout) findCachedView(ViewIds.socialMediaSheet);
			sheet.setTranslationY(DimensionUtils.dpToPx(50));
		}

		this.sheetState = "closed";
		SharedPreferences.Editor editor = AppPrefsHolder.getPreferences().edit();
		editor.putString("SHEET_STATE", "closed");
		editor.apply();
	}

	/**
	 * Values other than "closed" and "open" are ignored.
	 */
	private final void applySheetState(String state) {
		if (Intrinsics.areEqual(state, "closed")) {
			this.collapseSheet(true);
		} else if (Intrinsics.areEqual(state, "open")) {
			this.expandSheet();
		}
	}

	/**
	 * With an empty social list, the sheet is never set up, no scroll listener is attached and the
	 * grid padding stays unchanged.
	 */
	private final void showMenu(List<CustomButton> menuButtons) {
		if (!menuButtons.isEmpty()) {
			this.setupSheet();
			this.setupSocialMediaMenu(menuButtons);
			// Only the bottom padding is replaced, set to 30 dp converted to pixels; left, top and
			// right keep their current values.
			int bottomPadding = (int) DimensionUtils.dpToPx(30);
			RecyclerView moreMenu = (RecyclerView) findCachedView(ViewIds.moreMenu);
			RecyclerView menuView = (RecyclerView) findCachedView(ViewIds.moreMenu);
			int paddingLeft = menuView.getPaddingLeft();
			menuView = (RecyclerView) findCachedView(ViewIds.moreMenu);
			int paddingTop = menuView.getPaddingTop();
			menuView = (RecyclerView) findCachedView(ViewIds.moreMenu);
			int paddingRight = menuView.getPaddingRight();
			moreMenu.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding);
		}
	}

	private final void setupSocialMediaMenu(List<CustomButton> menuButtons) {
		RecyclerView socialMediaMenuFeed = (RecyclerView) findCachedView(ViewIds.socialMediaMenu);
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
		socialMediaMenuFeed.setLayoutManager(new LinearLayoutManager(this.safeContext, 0, false));
		socialMediaMenuFeed = (RecyclerView) findCachedView(ViewIds.socialMediaMenu);
		Context context = this.safeContext;

		// A tap opens the "url" string from the button's action data. A missing key, unparsable
		// data or a failed open is logged and the tap is dropped.
		Function1<CustomButton, Unit> actionListener = new Function1<CustomButton, Unit>() {
			@Override
			public Unit invoke(CustomButton customButton) {
				try {
					Context mContext = MorePageFragment.this.safeContext;
					JSONObject actionData = CoreUtilsKt.toJsonObject(customButton.getActionData(), null, 1, null);
					String url = actionData.getString("url");
					DrawableLoader.openUrl(mContext, url, TextStyler.parseColor("primaryColor"));
				} catch (Exception exception) {
					Timber.e(exception.toString());
				}
				return Unit.INSTANCE;
			}
		};
		socialMediaMenuFeed.setAdapter(new SocialMediaMenuAdapter(context, menuButtons, actionListener));
		// Attached only once the sheet exists, because the listener moves it.
		this.setupScrollListener();
	}

	/**
	 * The 50 ms delay runs on the grid's own view. Once onDestroyView has cleared the cache,
	 * getView() is null, so the lookup returns null and the work is skipped.
	 */
	private final void populateMorePage(final List<CustomButton> buttons) {
		((RecyclerView) findCachedView(ViewIds.moreMenu)).postDelayed(new Runnable() {
			@Override
			public final void run() {
				if ((RecyclerView) MorePageFragment.this.findCachedView(ViewIds.moreMenu) != null) {
					// First holds the buttons for the grid, second the buttons for the social
					// sheet.
					Pair<List<CustomButton>, List<CustomButton>> buttonGroups = MorePageFragment.this.morePageService.splitButtons(buttons);
					List<CustomButton> morePageButtons = buttonGroups.getFirst();
					List<CustomButton> socialMediaButtons = buttonGroups.getSecond();
					MorePageFragment.this.morePageMenuAdapter = new MorePageMenuAdapter(MorePageFragment.this.safeContext, morePageButtons,
							new Function1<CustomButton, Unit>() {
								@Override
								public Unit invoke(CustomButton customButton) {
									MorePageFragment.this.getMoreButtonListener().invoke(customButton);
									return Unit.INSTANCE;
								}
							});
					RecyclerView moreMenu = (RecyclerView) MorePageFragment.this.findCachedView(ViewIds.moreMenu);
					// Two columns.
					moreMenu.setLayoutManager(new GridLayoutManager(MorePageFragment.this.getContext(), 2));
					moreMenu = (RecyclerView) MorePageFragment.this.findCachedView(ViewIds.moreMenu);
					moreMenu.setAdapter(MorePageFragment.this.morePageMenuAdapter);
					MorePageFragment.this.showMenu(socialMediaButtons);
				}
			}
		}, 50L);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping cached views stops a recreated view from reusing views of the destroyed one.
		this.clearViewCache();
	}

	/**
	 * Maps view ids to found views; created on first lookup.
	 */
	private HashMap<Integer, View> viewCache;

	/**
	 * Looks up a view of this fragment by id, caching the result.
	 */
	public View findCachedView(int key) {

		if (viewCache == null) {
			viewCache = new HashMap<>();
		}

		View result = viewCache.get(key);

		// On a miss it searches the current root view; with no root view it returns null and
		// caches nothing.
		if (result == null) {
			View view = getView();

			if (view == null) {
				return null;
			}
			result = view.findViewById(key);
			viewCache.put(key, result);
		}
		return result;
	}

	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * Static nested class that forwards the service's result to populateMorePage of the fragment
	 * it holds.
	 */
	private static final class PopulateCallback implements Function1<List<CustomButton>, Unit> {
		private final MorePageFragment fragment;

		@Override
		public Unit invoke(List<CustomButton> buttons) {
			fragment.populateMorePage(buttons);
			return Unit.INSTANCE;
		}

		PopulateCallback(MorePageFragment fragment) {
			this.fragment = fragment;
		}
	}

}
