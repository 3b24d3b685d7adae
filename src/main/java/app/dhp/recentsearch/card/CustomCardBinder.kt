package app.dhp.recentsearch.card

import android.text.TextUtils
import android.view.View
import app.card.CustomCardView
import app.ui.snackbar.StringUtils
import mobile.app.common.feature.model.card.CustomCardData
import java.util.Locale

/** Fills a home page custom card view from its card data; tells whether cards run right to left. */
object CustomCardBinder {

    /** True when the current locale is written right to left (the card pagers then run reversed). */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun bindCustomCard(cardView: CustomCardView, data: CustomCardData) {
        cardView.title.text = data.title ?: ""
        cardView.description.text = data.description ?: ""
        StringUtils.getDrawable(data.image ?: "", cardView.context)?.let { cardView.image.setImageDrawable(it) }
        val buttonText = data.buttonText ?: ""
        cardView.actionButton.text = buttonText
        cardView.actionButton.visibility = if (buttonText.isEmpty()) View.GONE else View.VISIBLE
    }
}
