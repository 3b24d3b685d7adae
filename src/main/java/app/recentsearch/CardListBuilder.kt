package app.recentsearch

import android.content.Context
import flight.booking.model.SearchData
import java.util.Locale

/** The destination images the recent-search cards ask for: card position to arrival airport code. */
object CardListBuilder {
    @JvmStatic
    fun build(cards: List<SearchData>, context: Context): HashMap<Int, String> =
        HashMap<Int, String>().also { map ->
            cards.forEachIndexed { index, search ->
                val code = search.airportData.arrivalCode
                if (code.isNotEmpty()) map[index] = code.uppercase(Locale.getDefault())
            }
        }
}
