/*
 * Builds a two-sided boarding pass card from a BoardingPass2 record. The constructor inflates the
 * layout into this view, then styles the text, sets localized labels, wires the flip animation,
 * binds the pass data and shows an alliance logo when one exists. Binding fills the front side
 * (route, dates, flight, seat, QR image) and the info side (e-ticket, sequence, frequent flyer,
 * PNR and optional sections). The optional sections are switched by the comma-separated
 * "displayMoreMbp" value, which each binder reads again through getMoreInfoProperties. Views are
 * looked up by id on every access instead of being cached, so every step relies on the inflate
 * call in init having run first.
 */
package app.boardingpass.view

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.url.AppConfig
import app.cabin.buildCabinTierInfo
import app.cabin.formatDate
import app.localization.LocalizationCache
import app.resources.ids.AnimIds
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.drawable.ButtonBackground
import app.booking.boardingpass.BoardingPass2
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.applyRtlIfNeeded
import app.ui.style.ViewStyler
import app.voucher.VoucherFilter
import com.vipulasri.ticketview.TicketView
import java.io.ByteArrayInputStream
import java.util.Date
import java.util.Locale
import timber.log.Timber

class BoardingPassView @JvmOverloads constructor(
    context: Context,
    boardingPassData: BoardingPass2,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned only by setVouchers and setSkElements, which run only when the matching section is
     * enabled and its data parses; until then, reading either field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vouchersAdapter: VoucherAdapter
    private lateinit var skElementsAdapter: VoucherAdapter

    init {
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view itself, so the cast succeeds and its result is not needed.
        LayoutInflater.from(context).inflate(
            LayoutIds.layout_boardingpass,
            this,
            true
        ) as ConstraintLayout
        // Styling runs before labels and data, so the later text assignments land on views that
        // are already styled.
        applyTextStyles()
        // The operatedByLabel text set here is only a default; bindBoardingPass replaces it with
        // the filled template when another carrier operates the flight.
        setLabels()
        // The flip animators are loaded once here and reused on every click.
        setupCardFlip()
        bindBoardingPass(boardingPassData)
        loadAllianceLogo()

    }

    /**
     * Combines the cabin fields and all frequent-flyer fields into one text through
     * buildCabinTierInfo. It shows cabinValue only when that text is non-empty; otherwise the view
     * is GONE, so the row takes no space.
     */
    private fun bindCabinValue(cabinBoardingPass: BoardingPass2) {
        val input = buildCabinTierInfo(
            cabinBoardingPass.cabinClass,
            cabinBoardingPass.cabinCode,
            cabinBoardingPass.frequentFlyerTier,
            cabinBoardingPass.frequentFlyerAirline,
            cabinBoardingPass.frequentFlyerLevel,
            cabinBoardingPass.frequentFlyerNumber,
            cabinBoardingPass.frequentFlyerName,
            cabinBoardingPass.frequentFlyerProgram,
            cabinBoardingPass.cabin
        )
        if (input.isNotEmpty()) {
            findViewById<TextView>(ViewIds.cabinValue).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.cabinValue).setText(input)
        } else {
            findViewById<TextView>(ViewIds.cabinValue).visibility = View.GONE
        }
    }

    /**
     * The ATXT code controls whether this section appears. When enabled, the label is always shown
     * and the value is either the pass's text or "-". When disabled, both views are GONE.
     */
    private fun bindAdditionalText(data: BoardingPass2) {
        val displayMoreMbpList = getMoreInfoProperties()
        // Matching is exact and case-sensitive on the split items. "ATXT,VCHR" enables both
        // sections, but "ATXT, VCHR" yields " VCHR", which does not match "VCHR".
        if (displayMoreMbpList.isNotEmpty() && displayMoreMbpList.contains("ATXT")) {
            if (!data.additionalText.isNullOrEmpty()) {
              findViewById<TextView>(ViewIds.additionalTextLabel).visibility =
                  VISIBLE
              findViewById<TextView>(ViewIds.additionalTextValue).visibility =
                  VISIBLE
              findViewById<TextView>(ViewIds.additionalTextValue).setText(
                  data.additionalText
              )
            } else {
              findViewById<TextView>(ViewIds.additionalTextLabel).visibility =
                  VISIBLE
              findViewById<TextView>(ViewIds.additionalTextValue).visibility =
                  VISIBLE
                findViewById<TextView>(ViewIds.additionalTextValue).setText(
                    "-"
                )
            }
        } else {
            findViewById<TextView>(ViewIds.additionalTextValue).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.additionalTextLabel).visibility =
                View.GONE
        }
    }

    /**
     * Handles two independent sections with the same pattern: SSRSK for SK elements and VCHR for
     * vouchers. An enabled section with data gets a horizontal list, an enabled section without
     * data shows "-", and a disabled section hides its list, its placeholder and its label.
     */
    private fun bindRestrictedLists(data: BoardingPass2) {
        val displayMoreMbpList = getMoreInfoProperties()
        if (displayMoreMbpList.isNotEmpty() && displayMoreMbpList.contains("SSRSK")) {
            if (!data.skElements.isNullOrEmpty()) {
                try {
                    // "A,B,C" becomes ["A","B","C"] with no trimming. The list is handed to
                    // VoucherFilter.filterVouchers together with the "restrictedSKList" value, and
                    // the returned ArrayList feeds the adapter.
                    val input = data.skElements!!.split(',').toMutableList()
                    val list = VoucherFilter.filterVouchers(
                        input,
                        LocalizationCache.getValue("restrictedSKList")
                    )
                    setSkElements(list)
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
            } else {
                // The label stays visible here, so the section reads as present but empty.
                findViewById<RecyclerView>(ViewIds.skElementView).visibility =
                    View.GONE
                findViewById<TextView>(ViewIds.skEmptyView).visibility =
                    View.VISIBLE
                findViewById<TextView>(ViewIds.skEmptyView).setText("-")
            }
        } else {
            findViewById<RecyclerView>(ViewIds.skElementView).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.skEmptyView).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.skLabel).visibility =
                View.GONE
        }
        // Same flow as the SK section, but it uses the "restrictedVoucherList" value and the
        // voucher views.
        if (displayMoreMbpList.isNotEmpty() && displayMoreMbpList.contains("VCHR")) {
            if (!data.vouchers.isNullOrEmpty()) {
                try {
                    val input = data.vouchers!!.split(',').toMutableList()
                    val list = VoucherFilter.filterVouchers(
                        input,
                        LocalizationCache.getValue("restrictedVoucherList")
                    )
                    setVouchers(list)
                } catch (e: Exception) {
                    Timber.e(e.toString())
                }
            } else {
                findViewById<RecyclerView>(ViewIds.voucherView).visibility =
                    View.GONE
                findViewById<TextView>(ViewIds.voucherEmptyView).visibility =
                    View.VISIBLE
                findViewById<TextView>(ViewIds.voucherEmptyView).setText("-")
            }
        } else {
            findViewById<RecyclerView>(ViewIds.voucherView).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.voucherEmptyView).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.voucherLabel).visibility =
                View.GONE
        }
    }

    /**
     * Fills every data field, in order: logos, dates and route, flight details, name, cabin,
     * times, QR, info-side fields, then the optional sections. It finishes by sizing the QR code.
     */
    private fun bindBoardingPass(boardingPassData: BoardingPass2) {
        // The same logo drawable is loaded separately for the front and the info side.
        findViewById<ImageView>(ViewIds.airline_name).setImageDrawable(DrawableLoader.loadDrawable(context, DrawableRes.img_bp_logo))
        findViewById<ImageView>(ViewIds.airlineNameInfo).setImageDrawable(DrawableLoader.loadDrawable(context, DrawableRes.img_bp_logo))
        // Expects a day, an English three-letter month, a four-digit year, a space, and a 24-hour
        // hhmm time, with no separators inside the date. A null departureDate gives a null date.
        val date: Date? = boardingPassData.departureDate?.let {
            StringUtils.parseDate(it, "ddMMMyyyy HHmm", Locale.ENGLISH)
        }
        // formatDate is called on the nullable Date, so the null case is handled inside that
        // extension.
        findViewById<TextView>(ViewIds.dateValue).text =  date.formatDate("dd MMM yyyy")
        findViewById<TextView>(ViewIds.srcCity).text = boardingPassData.sourceCity
        findViewById<TextView>(ViewIds.destCity).text = boardingPassData.destinationCity
        findViewById<TextView>(ViewIds.srcAirport).text = boardingPassData.sourceAirport
        findViewById<TextView>(ViewIds.destAirport).text = boardingPassData.destinationAirport
        val flight = boardingPassData.flightNumber
        // takeUnless turns both null and "" into "-". The same pattern is used for terminal, gate,
        // seat and frequent-flyer number.
        findViewById<TextView>(ViewIds.flightNum).text = flight.takeUnless { it.isNullOrEmpty() } ?: "-"
        val terminal = boardingPassData.terminal
        findViewById<TextView>(ViewIds.terminalNum).text = terminal.takeUnless { it.isNullOrEmpty() } ?: "-"
        val gate = boardingPassData.gate
        findViewById<TextView>(ViewIds.gateNum).text = gate.takeUnless { it.isNullOrEmpty() } ?: "-"
        val seat = boardingPassData.seat
        findViewById<TextView>(ViewIds.seatNum).text = seat.takeUnless { it.isNullOrEmpty() } ?: "-"
        // Missing name parts become "", so a pass with only a first name shows that name followed
        // by a single space.
        val firstName = boardingPassData.firstName?.let { StringUtils.formatName(it) }
            ?: ""
        val middleName = boardingPassData.middleName?.let { StringUtils.formatName(it) }
            ?: ""
        findViewById<TextView>(ViewIds.paxName).text =
            "$firstName $middleName"
        bindCabinValue(boardingPassData)
        // Reads arrivalTime in an ISO-like local format. The result goes to arrTime, whose tab
        // setLabels titles as boarding time.
        val depTime: Date? = boardingPassData.arrivalTime?.let {
            StringUtils.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        }
        // A null date makes the text null, so the TextView shows nothing rather than "-".
        findViewById<TextView>(ViewIds.arrTime).text = depTime?.let {
            DateFormatter.format(it, "HH:mm")
        }
        // The departure clock time comes from the same parsed departureDate used for the date row.
        findViewById<TextView>(ViewIds.deptTime).text = date?.let {
            DateFormatter.format(it, "HH:mm")
        }
        // toString on a nullable value turns a null qrCode into the string "null", which
        // showQrCode receives like any other value.
        showQrCode(boardingPassData.qrCode.toString())
        findViewById<TextView>(ViewIds.eTicketNum).text = boardingPassData.eTicketNumber
        findViewById<TextView>(ViewIds.sequenceNumberValue).text = boardingPassData.sequenceNumber
        findViewById<TextView>(ViewIds.additionalTextLabel).visibility =
            View.GONE
        findViewById<TextView>(ViewIds.additionalTextValue).visibility =
            View.GONE
        // bindAdditionalText sets the final visibility of both additional-text views in every
        // branch.
        bindAdditionalText(boardingPassData)
        val ffn = boardingPassData.frequentFlyerNumber
        findViewById<TextView>(ViewIds.ffNum).text = ffn.takeUnless { it.isNullOrEmpty() } ?: "-"
        findViewById<TextView>(ViewIds.pnrNum).text = boardingPassData.pnr
        // No isNotEmpty guard is needed here, because contains on an empty list is false and the
        // else branch runs.
        val displayMoreMbpList = getMoreInfoProperties()
        if (displayMoreMbpList.contains("BGRP")) {
            val boardingGroup =
                LocalizationCache.getString("tx_merciapps_boarding_group_type")
            val VAS = boardingPassData.boardingGroup ?: ""
            // Fills the localized template with the group value. When the group is null or "", the
            // filled text is discarded and "-" is shown instead.
            val boardingGrpStr =
                StringUtils.fillPlaceholders(boardingGroup, listOf(VAS))
            val boardingGrpValue =
                boardingPassData.boardingGroup
            findViewById<TextView>(ViewIds.boardingGrpVal).text = if (boardingGrpValue
                .isNullOrEmpty()
            ) "-" else boardingGrpStr
        } else {
            // A disabled BGRP hides both the tab and its value.
            findViewById<TextView>(ViewIds.boardingGrpTab).visibility =
                View.GONE
            findViewById<TextView>(ViewIds.boardingGrpVal).visibility =
                View.GONE
        }
        // The operated-by line is hidden when the operating code is missing or matches the
        // configured AIRLINE_CODE, ignoring case; for example "ab" matches "AB". Otherwise the
        // template is filled with the operating airline name, or "" when it is null.
        if (boardingPassData.operatingAirlineCode.isNullOrEmpty()
            || boardingPassData.operatingAirlineCode.equals(AppConfig.siteCodeProvider.getConfigValue(context,"AIRLINE_CODE"), ignoreCase = true)
        ) {
            findViewById<TextView>(ViewIds.operatedByLabel).visibility =
                View.GONE
        } else {
            findViewById<TextView>(ViewIds.operatedByLabel).visibility =
                View.VISIBLE
            findViewById<TextView>(ViewIds.operatedByLabel).text =
                StringUtils.fillPlaceholders(
                    LocalizationCache.getString("tx_merciapps_operatedby"),
                    listOf(
                        boardingPassData.operatingAirlineName ?: ""
                    )
                )
        }
        bindRestrictedLists(boardingPassData)
        // Runs after binding and only adjusts the QR ImageView's layout params from the
        // container's params.
        resizeQrContainer()
    }

    /**
     * Maps each view to a named style key through ViewStyler, with headings and contents using
     * separate keys for the front and the info side.
     */
    @SuppressLint("ResourceAsColor")
    private fun applyTextStyles(){
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.dateTab), "bpContent3",  context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.dateValue), "bpContent3", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.srcCity), "bpHeading1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.srcAirport), "bpContent4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.destCity), "bpHeading1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.destAirport), "bpContent4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.flightTab), "bpHeading4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.flightNum), "bpContent2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.terminalTab), "bpHeading4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.terminalNum), "bpContent2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.gateTab), "bpHeading4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.gateNum), "bpContent2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.seatTab), "bpHeading4", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.seatNum), "bpContent2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.operatedByLabel), "bpHeading3", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.paxName), "bpContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.cabinValue), "bpHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.arrTab), "bpHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.arrTime), "bpContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.deptTab), "bpHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.deptTime), "bpContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.boardingGrpTab), "bpHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.boardingGrpVal), "bpContent1", context)
        // ticketView2 and ticketView receive different background keys.
        ViewStyler.applyBackground(findViewById<TicketView>(ViewIds.ticketView2), "bpHighlightInfo")
        ViewStyler.applyBackground(findViewById<TicketView>(ViewIds.ticketView), "bpContainer1Bg")
        findViewById<View>(ViewIds.drawableView1)
            .background = ButtonBackground("bpContainer1Bg", 2,"","")
        findViewById<View>(ViewIds.drawableView2)
            .background = ButtonBackground("bpContainer1Bg", 2,"","")

        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.eTicket), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.eTicketNum), "bpInfoContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.sequenceNumberLabel), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.sequenceNumberValue), "bpInfoContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.freqFlyer), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.ffNum), "bpInfoContent1", context)
        ViewStyler.applyBackground(findViewById<LinearLayout>(ViewIds.outerCard), "bpInfoContentBg")
        ViewStyler.applyBackground(findViewById<RelativeLayout>(ViewIds.headerTab), "bpInfoHeaderBg")
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.pnrInfo), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.pnrNum), "bpInfoContent1", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.skLabel), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.voucherLabel), "bpInfoHeading2", context)
        ViewStyler.applyBackground(findViewById<TextView>(ViewIds.skEmptyView), "color3")
        ViewStyler.applyBackground(findViewById<TextView>(ViewIds.voucherEmptyView), "color3")
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.additionalTextLabel), "bpInfoHeading2", context)
        ViewStyler.applyTextStyle(findViewById<TextView>(ViewIds.additionalTextValue), "bpInfoContent1", context)
        // This replaces the background applied to outerCard earlier through
        // ViewStyler.applyBackground, because the later assignment wins.
        findViewById<LinearLayout>(ViewIds.outerCard)
            .background = ButtonBackground("bpInfoContentBg", 2,"","")
        findViewById<View>(ViewIds.corneredView)
            .background = ButtonBackground("bpInfoHeaderBg", 2,"","")
        // applyRtlIfNeeded receives imageView together with the context.
        applyRtlIfNeeded(
            findViewById<ImageView>(ViewIds.imageView),
            context
        )
    }

    /**
     * getIdentifier returns 0 when no drawable named img_alliance is packaged. In that case the
     * logo view keeps whatever visibility the layout gives it.
     */
    private fun loadAllianceLogo() {
        val resId = resources.getIdentifier("img_alliance", "drawable", context.packageName)
        if (resId != 0) {
            findViewById<ImageView>(ViewIds.allianceLogo).setImageResource(resId)
            findViewById<ImageView>(ViewIds.allianceLogo).visibility = View.VISIBLE
        }
    }

    // Sizes the QR code as a square using the container's smaller declared side.
    private fun resizeQrContainer() {
        // Compares the declared layout params, not measured sizes, so it works before the first
        // layout pass. A container 300 wide and 400 tall gives a 300×300 QR. Negative constants
        // compare as plain numbers: a height of WRAP_CONTENT (-2) with a width of 300 takes the
        // else branch, which copies -2 into both sides.
        if (findViewById<LinearLayout>(ViewIds.qrContainer)
                .layoutParams.height > findViewById<LinearLayout>(
                ViewIds.qrContainer
            ).layoutParams.width
        ) {
            findViewById<ImageView>(ViewIds.qrCode)
                .layoutParams.height = findViewById<LinearLayout>(
                ViewIds.qrContainer
            ).layoutParams.width
            findViewById<ImageView>(ViewIds.qrCode)
                .layoutParams.width = findViewById<LinearLayout>(
                ViewIds.qrContainer
            ).layoutParams.width
        } else {
            findViewById<ImageView>(ViewIds.qrCode)
                .layoutParams.height = findViewById<LinearLayout>(ViewIds.qrContainer)
                .layoutParams.height
            findViewById<ImageView>(ViewIds.qrCode)
                .layoutParams.width = findViewById<LinearLayout>(ViewIds.qrContainer)
                .layoutParams.height
        }
    }

    // Comma-separated section codes (e.g. ATXT, SSRSK, VCHR, BGRP) enabled for the info side.
    private fun getMoreInfoProperties(): List<String> {
        // The guard is needed because "".split(",") returns [""], not an empty list. Items are not
        // trimmed.
        val displayMoreMbp =  LocalizationCache.getValue("displayMoreMbp")
        return if (displayMoreMbp.isNotEmpty()) displayMoreMbp.split(",") else emptyList()
    }

    /**
     * Each call creates a new adapter and a horizontal LinearLayoutManager for skElementView.
     */
    private fun setSkElements(list: java.util.ArrayList<String>) {
        skElementsAdapter = VoucherAdapter(context, list)
        findViewById<RecyclerView>(ViewIds.skElementView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.skElementView).adapter = skElementsAdapter
    }

    /**
     * Same setup as setSkElements, but for voucherView.
     */
    private fun setVouchers(list: java.util.ArrayList<String>) {
        vouchersAdapter = VoucherAdapter(context, list)
        findViewById<RecyclerView>(ViewIds.voucherView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.voucherView).adapter = vouchersAdapter
    }

    /**
     * Treats qrCode as Base64 text of encoded image bytes. Base64.decode throws
     * IllegalArgumentException on malformed input, and that is caught and logged.
     * BitmapFactory.decodeStream returns null for bytes it cannot decode, which leaves the
     * ImageView without a bitmap.
     */
    private fun showQrCode(qrCode: String) {
        try {
            val imageInByte = Base64.decode(qrCode, Base64.DEFAULT)
            val imageStream = ByteArrayInputStream(imageInByte)
            val theImage = BitmapFactory.decodeStream(imageStream)
            findViewById<ImageView>(ViewIds.qrCode).setImageBitmap(theImage)
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    /**
     * Sets every static tab title from LocalizationCache. Data values are bound later by
     * bindBoardingPass.
     */
    private fun setLabels() {
        findViewById<TextView>(ViewIds.dateTab).text = LocalizationCache.getString("tx_merci_text_fifo_date")
        findViewById<TextView>(ViewIds.flightTab).text = LocalizationCache.getString(
            "tx_merci_text_flight"
        )
        findViewById<TextView>(ViewIds.gateTab).text = LocalizationCache.getString("tx_merci_fs_gate")
        findViewById<TextView>(ViewIds.terminalTab).text = LocalizationCache.getString(
            "tx_merci_text_terminal"
        )
        findViewById<TextView>(ViewIds.seatTab).text = LocalizationCache.getString("tx_merci_text_mybook_seat")
        findViewById<TextView>(ViewIds.arrTab).text = LocalizationCache.getString("tx_merciapps_boarding_time")
        findViewById<TextView>(ViewIds.deptTab).text = LocalizationCache.getString("tx_merciapps_departure_time")
        findViewById<TextView>(ViewIds.eTicket).text = LocalizationCache.getString("tx_merci_text_eticket")
        findViewById<TextView>(ViewIds.sequenceNumberLabel).text = LocalizationCache.getString(
            "tx_merciapps_sequence_number"
        )
        findViewById<TextView>(ViewIds.freqFlyer).text = LocalizationCache.getString(
            "tx_merciapps_lbl_frequent_flyer"
        )
        findViewById<TextView>(ViewIds.pnrInfo).text = LocalizationCache.getString("tx_merciapps_title_str_pnr")
        findViewById<TextView>(ViewIds.operatedByLabel).text = LocalizationCache.getString("tx_merciapps_operatedby")
        findViewById<TextView>(ViewIds.skLabel).text = LocalizationCache.getString("tx_merciapps_sk_element")
        findViewById<TextView>(ViewIds.boardingGrpTab).text = LocalizationCache.getString(
            "tx_merciapps_boarding_group"
        )
        findViewById<TextView>(ViewIds.voucherLabel).text = LocalizationCache.getString("tx_merciapps_vouchers")
        // The English literal is used only when the localized value is null or empty. Otherwise
        // the same key is read a second time for the label.
        val additionalText = LocalizationCache.getString("tx_merciapps_additional_text")
        findViewById<TextView>(ViewIds.additionalTextLabel).text = if (additionalText.isNullOrEmpty()) {
            "Additional Text"
        } else {
            LocalizationCache.getString("tx_merciapps_additional_text")
        }
    }

    /**
     * The info icon on the front starts mSetLeftIn on cardBack and mSetLeftOut on cardFront. The
     * close button starts mSetRightIn on cardFront and mSetRightOut on cardBack. Neither handler
     * hides a side itself, so the loaded animators decide what ends up visible.
     */
    private fun setupCardFlip() {
        val mSetRightIn = AnimatorInflater.loadAnimator(context, AnimIds.card_flip_left_in)
        val mSetRightOut = AnimatorInflater.loadAnimator(context, AnimIds.card_flip_left_out)
        val mSetLeftIn = AnimatorInflater.loadAnimator(context, AnimIds.card_flip_right_in)
        val mSetLeftOut = AnimatorInflater.loadAnimator(context, AnimIds.card_flip_right_out)
        val cardFront: FrameLayout = findViewById<FrameLayout>(ViewIds.cardFront)
        cardFront.findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener {
            findViewById<FrameLayout>(ViewIds.cardBack).visibility = View.VISIBLE
            mSetLeftIn.setTarget(findViewById<FrameLayout>(ViewIds.cardBack))
            mSetLeftOut.setTarget(findViewById<FrameLayout>(ViewIds.cardFront))
            // The width is read at click time, so it reflects the laid-out size; a 1000 px wide
            // front gives a camera distance of 10000. A larger camera distance reduces perspective
            // distortion while the views rotate.
            val scale =
                (findViewById<FrameLayout>(ViewIds.cardFront).width * 10).toFloat()
            findViewById<FrameLayout>(ViewIds.cardFront).cameraDistance = scale
            findViewById<FrameLayout>(ViewIds.cardBack).cameraDistance = scale
            mSetLeftIn.start()
            mSetLeftOut.start()
        }
        // This handler does not set a camera distance, so it uses whatever values the info-icon
        // handler last applied.
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            findViewById<FrameLayout>(ViewIds.cardBack).visibility = View.VISIBLE
            mSetRightIn.setTarget(findViewById<FrameLayout>(ViewIds.cardFront))
            mSetRightOut.setTarget(findViewById<FrameLayout>(ViewIds.cardBack))
            mSetRightIn.start()
            mSetRightOut.start()
        }
    }
}
