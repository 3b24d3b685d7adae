package app.dhp.recentsearch.card

import android.animation.Animator
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard

import app.localization.LocalizationCache
import app.resources.ids.DrawableRes
import app.resources.ids.ViewIds
import app.search.management.SearchManager
import f.a.b.c.font.util.TextStyler.parseColor
import app.ui.snackbar.CalendarUtils
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.style.ViewStyler

import flight.booking.model.AirportData
import flight.booking.model.MultiCityItem
import flight.booking.model.PriceModel
import flight.booking.model.SearchData

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * @description set data for the multi city card
 */
fun DHPRecentCard.setMultiCityUI(data: SearchData) {
    // Reads the first leg unguarded, so the list must not be empty. isMultiCity returns true only
    // when multiCityList has at least one item.
    val item = data.multiCityList[0]
    dhpSourceCityText.text = item.sourceCode
    dhpDestinationCityText.text = item.destinationCode
    // If parseDate returns null, the text is set to null and the date view shows nothing.
    journeyDateDetailsText.text =
        StringUtils.parseDate(item.journeyDate)?.let { DateFormatter.format(it, "EEE, d MMM") }
    if (data.multiCityList.size > 1) {
        cityCountView.visibility = View.VISIBLE
        val text = LocalizationCache.instance.getText("tx_merciapps_tripcard_multicity")
        // The count excludes the leg already shown. For example, 3 legs give "2".
        val cityOtherText =
            StringUtils.format(text, listOf((data.multiCityList.size - 1).toString()))
        cityCountView.text = cityOtherText
    } else cityCountView.visibility = View.GONE
}

/**
 * @description set cabin class
 */
fun DHPRecentCard.setRecentSearchCabinClass(data: SearchData) {
    val cabinClass = data.cabinData
    // The separator is hidden along with the cabin text. The else branch does not set either back
    // to VISIBLE.
    if (StringUtils.isTrue(LocalizationCache.instance.getConfig("appHideCabinClass"))) {
        fareFamilyText.visibility = View.GONE
        verticalSeparator2.visibility = View.GONE
    } else {
        fareFamilyText.text = cabinClass.selectedCabin.displayName
    }
}

/**
 * @description set pax count in the search card
 */
fun DHPRecentCard.setRecentSearchPaxCount(data: SearchData) {
    paxCount.text = data.paxData.totalPaxCount.toString()
}

/**
 * @description set source and destination in city codes
 */
fun DHPRecentCard.setRecentSearchSourceAndDestinationCityCodes(data: SearchData) {
    // set source and destination text
    dhpSourceCityText.text = data.airportData.departureCode
    dhpDestinationCityText.text = data.airportData.arrivalCode
    // hide city count view
    cityCountView.visibility = View.GONE
}

/**
 * @description set travel dates details in search card
 */
fun DHPRecentCard.setRecentSearchTravelDates(data: SearchData) {
    val dateFormatter = LocalizedDateFormatter(
        "EEE, d MMM",
        Locale.getDefault(),
    )
    val depTimePair = data.calendarData.depTimePair
    //  set timezone of the source airport
    dateFormatter.setTimeZoneId(depTimePair.second ?: TimeZone.getDefault().id)
    // get departure time
    val td = data.calendarData.departureTimeInMillis
    // get the formatted date
    val fromDate = dateFormatter.format(Date(td))
    journeyDateDetailsText.text = fromDate
    // check the validity of the arrival datetime string.
    // If the return date of the journey is also set then format it
    // and set text to the date text view
    if (data.calendarData.arrivalTimeInMillis != 0L && "O" != data.calendarData.tripType) {
        // get return time
        val rt = data.calendarData.arrivalTimeInMillis
        // get the formatted date
        val retDate = dateFormatter.format(Date(rt))
        // For example, "Mon, 3 Jun" and "Fri, 7 Jun" give "Mon, 3 Jun - Fri, 7 Jun".
        journeyDateDetailsText.text =
            String.format("%s%s%s", fromDate, " - ", retDate)
    }
}

/**
 * @description localize the trip type tab titles
 */
fun localizeTripTypes(data: SearchData) {
    // get trip data
    val trip = data.tripData
    // Check the number of trip option available
    // if number of tabs > 1, localized trip type as per localization cache
    if (trip.tripTypes.size > 1) {
        // Assumes round trip is tab 0 and one way is tab 1. With a single tab, no title is
        // changed.
        trip.tripTypes[0].label = LocalizationCache.instance.getText("tx_merci_text_tt_round_trip")
        trip.tripTypes[1].label = LocalizationCache.instance.getText("tx_merci_text_tt_one_way")
        if (trip.tripTypes.size > 2 && StringUtils.isTrue(
                LocalizationCache.instance.getConfig(
                    "siteAllowMulticity",
                ),
            )
        ) {
            // The third title is set only when the site config allows multi-city. Otherwise it
            // keeps its previous title.
            trip.tripTypes[2].label = LocalizationCache.instance.getText("tx_merci_multiCity")
        }
    }
}

/**
 * @description create Arrival/departure time parts and store it in search data pojo
 */
fun applyDateParts(data: SearchData) {
    // All four formatters use the departure zone, so arrival parts are also rendered in the
    // departure zone.
    val dd = SimpleDateFormat("dd", Locale.getDefault())
    val mm = SimpleDateFormat("MMM", Locale.getDefault())
    val yy = SimpleDateFormat("yyyy", Locale.getDefault())
    val dWSimpleDateFormat = SimpleDateFormat("EEEE", Locale.getDefault())

    val cal = data.calendarData
    // TimeZone.getTimeZone returns GMT for an unrecognised id.
    val tz = TimeZone.getTimeZone(cal.depTimePair.second ?: TimeZone.getDefault().id)

    dWSimpleDateFormat.timeZone = tz
    dd.timeZone = tz
    mm.timeZone = tz
    yy.timeZone = tz

    val arrTime = cal.arrivalTimeInMillis
    val depTime = cal.departureTimeInMillis

    // DateFormat.format accepts a Number and treats it as epoch milliseconds.
    cal.arrivalDay = dWSimpleDateFormat.format(arrTime).toString()
    cal.departureDay = dWSimpleDateFormat.format(depTime).toString()

    cal.arrivalDate = dd.format(arrTime)

    cal.departureDate = dd.format(depTime)

    cal.arrivalMonth = mm.format(arrTime)

    cal.departureMonth = mm.format(depTime)

    cal.arrivalYear = yy.format(arrTime)
    cal.departureYear = yy.format(depTime)
}

/**
 * @description Check if the search data is of multi city
 */
fun SearchData.isMultiCity(): Boolean {
    // True only when the selected tab code is "M" and at least one leg exists.
    return if (tripData.selectedTab
        .code != "M" || multiCityList.isEmpty()
    ) false else true
}

/**
 * @description Apply low fares details from the price list
 */
fun DHPRecentCard.setLowFares(
    searchData: SearchData,
    priceList: ArrayList<LinkedHashMap<String, PriceModel>>?,
) {
    // key of the search in the low fares lists
    val lowFareKey = searchData.searchTimeInMillis.toString()
    if (priceList != null) {
        lottieAnimationView?.visibility = View.INVISIBLE
        lottieAnimationView?.cancelAnimation()
        currencyView.visibility = View.VISIBLE
        oldPrice.visibility = View.VISIBLE
        newPrice.visibility = View.VISIBLE
        val tempLowFareList = priceList

        // fares in case fares without tax is selected
        val tempNoTaxesLowFare = tempLowFareList[1][lowFareKey]
        // fares in case fares with tax is selected
        val tempTaxesLowFare = tempLowFareList[0][lowFareKey]
        // The both-empty case is tested first, so the next two branches each see exactly one fare
        // present. The else branch runs only when both are present.
        when {
            // if both low fare lists are having no fares
            // hide currency view and the old fares text view.
            // Put the no fares string to new fares text view
            tempNoTaxesLowFare?.price.isNullOrEmpty() &&
                tempTaxesLowFare?.price.isNullOrEmpty() -> {
                currencyView.visibility = View.GONE
                oldPrice.visibility = View.GONE
                newPrice.visibility = View.VISIBLE
                newPrice.text =
                    LocalizationCache.instance.getText("tx_merciapps_price_unavailable")
                ViewStyler.applyTextStyle(newPrice, "card3Content", context)
                verticalSeparator3.visibility = View.VISIBLE
                ViewStyler.applyStyle(findViewById<TextView>(ViewIds.dateText), "card3Content")
            }
            // if non tax fares is having valid fares and
            // fares with tax no fares
            // new fares text view will show non tax fares
            // and old fares text view is hidden
            tempNoTaxesLowFare?.price.isNullOrEmpty().not() &&
                tempTaxesLowFare?.price.isNullOrEmpty() -> {
                newPrice.text = tempNoTaxesLowFare?.price
                currencyView.text = tempNoTaxesLowFare?.currency
                oldPrice.visibility = View.GONE
            }
            // if fares with tax is having valid fares and
            // non tax fares no fares
            // new fares text view will show fares with tax
            // and old fares text view is hidden
            tempNoTaxesLowFare?.price.isNullOrEmpty() &&
                tempTaxesLowFare?.price.isNullOrEmpty().not() -> {
                oldPrice.visibility = View.GONE
                newPrice.text = tempTaxesLowFare?.price
                currencyView.text = tempTaxesLowFare?.currency
            }
            // In final case if there is both fares are valid
            else -> {
                // In the else branch, newPrice shows the no-tax fare and oldPrice the with-tax
                // fare. The currency comes from the no-tax fare.
                newPrice.text = tempNoTaxesLowFare?.price
                oldPrice.text = tempTaxesLowFare?.price
                currencyView.text = tempNoTaxesLowFare?.currency
            }
        }
        // Runs for every branch, including when both fares are missing.
        setFareInformation(
            searchData,
            tempTaxesLowFare,
            tempNoTaxesLowFare,
        )
    } else {
        // With no price list, "unavailable" appears only after the loading animation ends. If the
        // animation view is null, nothing is shown.
        lottieAnimationView?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no implementation required
                }

                override fun onAnimationEnd(animation: Animator?) {
                    newPrice.text =
                        LocalizationCache.instance.getText("tx_merciapps_price_unavailable")
                    ViewStyler.applyTextStyle(newPrice, "card3Content", context)
                    lottieAnimationView?.visibility = View.INVISIBLE
                    newPrice.visibility = View.VISIBLE
                    verticalSeparator3.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no implementation required
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no implementation required
                }
            },
        )
    }
}

/**
 * @description Apply fare information related details in tab view
 */
fun DHPRecentCard.setFareInformation(
    searchData: SearchData,
    taxesLowFare: PriceModel?,
    noTaxesLowFare: PriceModel?,
) {
    // Both values are epoch milliseconds. A departure earlier than now counts as expired.
    val departureValue = CalendarUtils.toCalendar(
        searchData.calendarData
            .departureTimeInMillis,
    ).timeInMillis
    val calendar = CalendarUtils.toCalendar(System.currentTimeMillis())
    val todayTime = calendar.timeInMillis
    // check if the travel date is expired
    if (departureValue < todayTime) {
        // Date  expired scenario.
        // if any of the fares with tax and non tax fares is available set dates as expired
        if (!(taxesLowFare?.price.isNullOrEmpty() &&
                noTaxesLowFare?.price.isNullOrEmpty())
        ) {
            // The date is marked expired only if at least one fare exists. With no fares, the
            // expired date text is left as is.
            journeyDateDetailsText.text =
                LocalizationCache.instance.getText("tx_merciapps_date_expired")
            oldPrice.text = LocalizationCache.instance.getText("tx_merciapps_best_price")
            ViewStyler.applyStyle(findViewById<TextView>(ViewIds.dateText), "card3HighFareContent")
            oldPrice.visibility = View.VISIBLE
            // Clearing all paint flags removes any strikethrough left from an earlier bind.
            oldPrice.paintFlags = 0
            ViewStyler.applyStyle(oldPrice, "card3LowFareContent")
        }
    } else {
        // Date available scenario.
        if (taxesLowFare?.price.isNullOrEmpty() ||
            noTaxesLowFare?.price.isNullOrEmpty()
        ) {
            // no implementation required
        } else {
            // Styles and arrows change only when both fares are present.
            ViewStyler.applyStyle(journeyDateDetailsText, "card3Content")
            ViewStyler.applyStyle(oldPrice, "card3Content")
            // For example, no-tax 90.0 and with-tax 100.0 give -10.0, which selects the low-fare
            // style and down arrow. A missing amountValue counts as 0.0.
            val fareDifference =
                (noTaxesLowFare?.rawPrice ?: 0.0) - (taxesLowFare?.rawPrice ?: 0.0)
            when {
                // low fare is available
                fareDifference < 0 -> {
                    ViewStyler.applyStyle(newPrice, "card3LowFareContent")
                    priceIndicator.setImageDrawable(
                        DrawableLoader.loadDrawable(context, DrawableRes.img_down_arrow),
                    )
                    priceIndicator.setColorFilter(
                        parseColor("card3LowFareContent"),
                    )
                }
                // high fare is available
                fareDifference > 0 -> {
                    ViewStyler.applyStyle(newPrice, "card3HighFareContent")
                    priceIndicator.setImageDrawable(
                        DrawableLoader.loadDrawable(context, DrawableRes.img_up_arrow),
                    )
                    priceIndicator.setColorFilter(
                        parseColor("card3HighFareContent"),
                    )
                }
                // same fare
                else -> {
                    // Equal fares hide oldPrice, since there is no difference to show.
                    oldPrice.visibility = View.GONE
                }
            }
        }
        // Applied in every non-expired case, even when a fare is missing. Assignment replaces all
        // other paint flags.
        oldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    }
}

/**
 * @description update departure and arrival airport names as per the selected language
 */
fun AirportData.updateLanguageBasedAirportData() {
    // check if SearchManager has cached airport data,
    // if no data available, just provide the default data
    val departure: String? =
        SearchManager.INSTANCE.getCodeNameMap()[departureCode]
    // A missing or empty name resets both title and name to placeholders. A found name updates
    // only the name and leaves the title unchanged.
    if (departure.isNullOrEmpty()) {
        departureCode = LocalizationCache.instance.getText("tx_merciapps_departure")
        departureName = LocalizationCache.instance.getText("tx_merciapps_select")
    } else {
        departure.let {
            // update airport data
            departureName = it
        }
    }
    // check if SearchManager has cached airport data,
    // if no data available, just provide the default data
    val arrival: String? =
        SearchManager.INSTANCE.getCodeNameMap()[arrivalCode]
    // Same rule as departure: placeholders only when no name is cached for the code.
    if (arrival.isNullOrEmpty()) {
        arrivalCode = LocalizationCache.instance.getText("tx_merciapps_arrival")
        arrivalName = LocalizationCache.instance.getText("tx_merciapps_select")
    } else {
        arrival.let {
            // update airport data
            arrivalName = it
        }
    }
}

/**
 * @description update the data of the multi city items in the original list
 * as per the selected language
 */
fun ArrayList<MultiCityItem>.updateLanguageBasedMultiCityData() {
    // check if SearchManager has cached airport data,
    // if no data available, just provide the default data
    forEach { item ->
        if (item.sourceCode.isEmpty()) {
            // An empty code gets a placeholder. A code with no cached name leaves sourceName
            // unchanged.
            item.sourceName = LocalizationCache.instance.getText("tx_merci_from")
        } else {
            (SearchManager.INSTANCE.getCodeNameMap()[item.sourceCode])?.let {
                // Keeps the text before the first comma. For example, "Alpha, Beta" gives "Alpha".
                // A name without a comma is kept whole.
                item.sourceName = it.split(",")[0]
            }
        }
        if (item.destinationCode.isEmpty()) {
            item.destinationName = LocalizationCache.instance.getText("tx_merci_text_tt_to_dest")
        } else {
            (SearchManager.INSTANCE.getCodeNameMap()[item.destinationCode])?.let {
                item.destinationName = it.split(",")[0]
            }
        }
        // parse the journey date and update the formatted journey date
        StringUtils.parseDate(item.journeyDate)?.let {
            // Updated only when the date parses. Otherwise formattedDate keeps its previous value.
            item.formattedDate = DateFormatter.formatDate(
                it,
                "dd MMM yyyy, EEEE",
            )
        }
    }
}
