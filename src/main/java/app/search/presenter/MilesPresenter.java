/*
 * Keeps the search page's miles field and action button in step with the miles state. subscribe
 * registers this presenter on the shared EventBus through MilesFlowMapper, the bus delivers states
 * to a, and unsubscribe removes the registration. Each non-null state shows or hides the miles
 * progress bar, rewrites the balance text from the stored MILES preference once loading ends, and
 * then dims or restores the action button.
 */
package app.search.presenter;

import android.view.View;

import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import app.bus.EventBus;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import app.ui.snackbar.StringUtils;
import app.search.management.SearchManager;
import app.home.state.MilesState;
import app.searchpage.listeners.SearchPageInterface;

import kotlin.text.StringsKt;

import n.d.f_2;

public final class MilesPresenter
    implements f_2<MilesState> {
  private final SearchPageInterface searchPage;

  // Search is blocked when the stored miles balance is "0" and the config flag asks for it.
  private final boolean isSearchDisabledForZeroMiles() {
    // Returns false early unless the stored value equals "0" exactly (case-sensitive) and the
    // disableSearchForZeroMiles property reads as true; only when both hold does the miles-payment
    // flag decide.
    if ((!StringsKt.equals(AppPrefsHolder.Companion.getPreferences().getString("MILES", "0"), "0", false)) || (!StringUtils.isTrue(LocalizationCache.Companion.getProperty("disableSearchForZeroMiles")))) {
      return false;
    }
    return SearchManager.INSTANCE.isMilesPaymentEnabled();
  }

  private final void updateActionButtonAlpha() {
    if (isSearchDisabledForZeroMiles()) {
      searchPage.getActionButton().setAlpha(0.5F);
    } else {
      searchPage.getActionButton().setAlpha(1.0F);
    }
  }

  @Override
  public void a(MilesState state) {
    if (state != null)
    {
      MilesFieldSelector localMilesFieldSelector = searchPage.getMilesFieldSelector();
      if (state.isLoading())
      {
        // The spinner is shown only while a miles feature is enabled; this branch never hides it.
        if ((SearchManager.INSTANCE.isMilesPaymentEnabled()) || (SearchManager.INSTANCE.isMilesDisplayEnabled())) {
          localMilesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.VISIBLE);
        }
      }
      else if (!state.isLoading())
      {
        localMilesFieldSelector.getMilesFieldSelectorProgressBar().setVisibility(View.GONE);
        if ((SearchManager.INSTANCE.isMilesPaymentEnabled()) || (SearchManager.INSTANCE.isMilesDisplayEnabled()))
        {
          // Replace the balance shown in parentheses with the stored miles value.
          CharSequence text = searchPage.getMilesFieldSelector().getFieldSelectorText().getText();
          StringBuilder builder = new StringBuilder();
          // Keeps the text before the first "(" and appends the stored balance, so "Miles (120)"
          // with MILES "450" becomes "Miles (450)".
          builder = builder.append(text.subSequence(0, StringsKt.indexOf(text, "(", 0, false)).toString()).append("(");
          searchPage.getMilesFieldSelector().getFieldSelectorText().setText(builder.append(AppPrefsHolder.Companion.getPreferences().getString("MILES", "0")).append(")"));
        }
      }
      // Runs after either branch, so the button's dimming is rechecked on every non-null state.
      updateActionButtonAlpha();
    }
  }

  public final void subscribe() {
    EventBus.getInstance().a(this, MilesFlowMapper.INSTANCE);
  }

  public final void unsubscribe() {
    EventBus.getInstance().a(this);
  }

  public MilesPresenter(SearchPageInterface paramSearchPageInterface) {
    searchPage = paramSearchPageInterface;
  }

}
