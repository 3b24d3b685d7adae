/*
 * A compound view shows a departure and arrival date pair inside a bordered box, with separate
 * empty-state labels, and animates between the full two-date layout and a collapsed single-line
 * form. The constructor inflates the layout, looks up each child once and applies text styles,
 * which also fixes the scale ratio both animations reuse. Callers switch content with showDates or
 * showEmptyState and toggle the compact form with animateCollapse and animateExpand. Those two
 * share the isFlipped and isAnimating flags, so each only runs after the other has started and the
 * previous animation has ended.
 */
package com.dalrotia.mdp.uikit.dateselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.drawable.ButtonBackground
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.style.ViewStyler
import app.localization.LocalizationCache
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.applyRtlIfNeeded

class DateSelector constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * All child references are assigned in init right after inflation, so they are set before any
     * public method can run.
     */
    lateinit var titleView: TextView
    lateinit var dateLayout: ConstraintLayout
    lateinit var depDateView: TextView
    lateinit var depMonthYearView: TextView
    lateinit var depDayView: TextView
    lateinit var arrDateView: TextView
    lateinit var arrMonthYearView: TextView
    lateinit var arrDayView: TextView
    private lateinit var dateHyphenView: FrameLayout
    lateinit var commaView: TextView
    lateinit var deptEmpty: TextView
    lateinit var arrEmpty: TextView
    lateinit var emptyView: TextView
    lateinit var dateSelectorView: ConstraintLayout
    lateinit var arrowView: ImageView

    /**
     * Becomes true when a collapse starts and false when an expand starts, which decides which of
     * the two animations is allowed next.
     */
    private var isFlipped = false
    /**
     * True from the start of an animation until depDayView's end action runs, so calls made during
     * that window are ignored.
     */
    private var isAnimating = false

    /**
     * Zero until applyStyles runs in init.
     */
    private var textScaleRatio = 0f
    /**
     * Multiplies every horizontal translation: 1 keeps left-to-right movement, -1 mirrors it.
     */
    private var directionValue = 1

    init {
        // With attachToRoot true the inflated children become children of this view, and the
        // returned root is this ConstraintLayout, so the cast holds.
        LayoutInflater.from(context).inflate(LayoutIds.layout_date_selector, this, true) as ConstraintLayout

        titleView = findViewById(ViewIds.title_view)
        dateLayout = findViewById(ViewIds.date_layout)
        depDateView = findViewById(ViewIds.dep_date_view)
        depMonthYearView = findViewById(ViewIds.dep_month_year_view)
        depDayView = findViewById(ViewIds.dep_day_view)
        arrDateView = findViewById(ViewIds.arr_date_view)
        arrMonthYearView = findViewById(ViewIds.arr_month_year_view)
        arrDayView = findViewById(ViewIds.arr_day_view)
        dateHyphenView = findViewById(ViewIds.date_hyphen)
        commaView = findViewById(ViewIds.comma_view)
        deptEmpty = findViewById(ViewIds.dept_empty)
        arrEmpty = findViewById(ViewIds.arr_empty)
        emptyView = findViewById(ViewIds.empty_view)
        dateSelectorView = findViewById(ViewIds.date_selector_view)
        arrowView = findViewById(ViewIds.arrow_view)

        // Must follow the lookups because it reads text sizes from the looked-up views.
        applyStyles()
    }

    /**
     * The safe-call chain yields null if any link is missing, which never equals the RTL constant
     * and so leaves directionValue unchanged.
     */
    private fun getLocaleFromContext() {
        val isRtl = context?.applicationContext?.resources?.configuration?.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            // Horizontal translations are mirrored in right-to-left layouts
            directionValue = -1
        }
    }

    /**
     * Distance depDayView slides so it sits after the comma, for example 120px of month/year plus
     * 8px of comma gives 128.
     */
    private fun getTransX(): Float =
        (depMonthYearView.measuredWidth + commaView.measuredWidth).toFloat()

    /**
     * The ratio is taken after styling because it depends on styled text sizes; with a 16px
     * month/year and a 12px day, (16 - 12) / 12 ≈ 0.333, and scaleXBy then raises the day scale
     * from 1 to about 1.333, the month/year size.
     */
    private fun applyStyles() {
        dateLayout.background =
            ButtonBackground(
                "widgetBorder",
                1,
                "widgetBg",
                "widgetBorderShadow",
            )

        ViewStyler.applyStyle(dateHyphenView, "searchHeading3")

        ViewStyler.applyStyleWithContext(titleView, "searchHeading2", context)
        ViewStyler.applyStyleWithContext(depDateView, "searchHeading3", context)
        ViewStyler.applyStyleWithContext(depMonthYearView, "searchContent2", context)
        ViewStyler.applyStyleWithContext(commaView, "searchContent2", context)
        ViewStyler.applyStyleWithContext(depDayView, "searchContent3", context)
        ViewStyler.applyStyleWithContext(arrDateView, "searchHeading3", context)
        ViewStyler.applyStyleWithContext(arrMonthYearView, "searchContent2", context)
        ViewStyler.applyStyleWithContext(arrDayView, "searchContent3", context)
        ViewStyler.applyStyleWithContext(deptEmpty, "searchContent2", context)
        ViewStyler.applyStyleWithContext(arrEmpty, "searchContent2", context)
        ViewStyler.applyStyleWithContext(emptyView, "searchContent1", context)
        arrowView.applyRtlIfNeeded(context)

        // Relative text size difference between the month/year view and the day view,
        // used as the scaling factor of the day view
        textScaleRatio = (depMonthYearView.textSize - depDayView.textSize) / depDayView.textSize
    }

    /**
     * Hides the departure date pieces, shows the departure placeholder, and re-anchors the
     * hyphen's start to that placeholder.
     */
    fun showDepartureEmpty() {
        val layout =
            dateLayout
        depDateView.visibility = View.GONE
        depMonthYearView.visibility = View.GONE
        depDateView.visibility = View.GONE
        depDayView.visibility = View.GONE
        deptEmpty.visibility = View.VISIBLE
        commaView.visibility = View.GONE

        // Cloning copies the current constraints, so only the hyphen's start link changes when
        // applied; the 40 margin is in pixels.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(
            ViewIds.date_hyphen,
            ConstraintSet.START,
            ViewIds.dept_empty,
            ConstraintSet.END,
            40,
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Only visibility changes here, since the hyphen is anchored on the departure side.
     */
    fun showArrivalDates() {
        arrDateView.visibility = View.VISIBLE
        arrMonthYearView.visibility = View.VISIBLE
        arrDateView.visibility = View.VISIBLE
        arrDayView.visibility = View.VISIBLE
        arrEmpty.visibility = View.GONE
    }

    fun hideArrivalDates() {
        arrDateView.visibility = View.GONE
        arrMonthYearView.visibility = View.GONE
        arrDateView.visibility = View.GONE
        arrDayView.visibility = View.GONE
        arrEmpty.visibility = View.VISIBLE
    }

    /**
     * Reverses showDepartureEmpty, restoring the hyphen's start link to the month/year view's end.
     */
    fun showDepartureDates() {
        val layout =
            dateLayout
        commaView.visibility = View.VISIBLE
        depDateView.visibility = View.VISIBLE
        depMonthYearView.visibility = View.VISIBLE
        depDateView.visibility = View.VISIBLE
        depDayView.visibility = View.VISIBLE
        deptEmpty.visibility = View.GONE

        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(
            ViewIds.date_hyphen,
            ConstraintSet.START,
            ViewIds.dep_month_year_view,
            ConstraintSet.END,
            40,
        )
        constraintSet.applyTo(layout)
    }

    /**
     * Vertical offset from the view's centre to depDateView's centre using laid-out bounds and
     * integer division; with depDate at 0..60 (centre 30) and the view at 60..80 (centre 70) it
     * returns -40, an upward move.
     */
    private fun getTransY2(view: View): Float = ((depDateView.top + depDateView.bottom) / 2 - (view.top + view.bottom) / 2).toFloat()

    /**
     * Only the inner selector's clickability and the empty label's style change; date views keep
     * their styles.
     */
    fun disable() {
        dateSelectorView.isClickable = false
        ViewStyler.applyStyleWithContext(emptyView, "disabledLabel1", context)
    }

    fun enable() {
        dateSelectorView.isClickable = true
        ViewStyler.applyStyleWithContext(emptyView, "searchContent1", context)
    }

    /**
     * Reuses showDepartureEmpty for its hyphen constraint, then hides both placeholders and the
     * hyphen so only emptyView remains.
     */
    fun showEmptyState(tripType: String) {
        showDepartureEmpty()
        deptEmpty.visibility = View.GONE
        hideArrivalDates()
        arrEmpty.visibility = View.GONE
        dateHyphenView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE

        // A tripType of "O" selects one label; any other value, including an empty string, selects
        // the other.
        if (tripType ==
            "O"
        ) {
            emptyView.text =
                LocalizationCache.getLabel("tx_merci_text_booking_selectdate")
        } else {
            emptyView.text = LocalizationCache.getLabel("tx_merci_text_booking_cal_bookingFlow")
        }
    }

    /**
     * Visibility is restored for both date groups and the hyphen, including the hyphen constraint
     * via showDepartureDates.
     */
    fun showDates(tripType: String) {
        showDepartureDates()
        showArrivalDates()
        dateHyphenView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    /**
     * Returns without calling onComplete when already collapsed or mid-animation; otherwise
     * onComplete runs once depDayView's animation ends.
     */
    fun animateCollapse(
        duration: Long,
        onComplete: () -> Unit,
    ) {
        // Prevent double animation
        if (isFlipped || isAnimating) return

        // Posting defers the work until after layout, so measured widths and top/bottom values
        // used in the translations are available.
        dateLayout.post {
            // Code to be used when calculating the translation
            getLocaleFromContext()

            isAnimating = true

            // alphaBy is relative to the current alpha, so animateExpand's +1 calls undo these -1
            // calls exactly.
            dateHyphenView.animate().alphaBy(-1.0f).duration = duration
            arrDateView.animate().alphaBy(-1.0f).duration = duration
            arrMonthYearView.animate().alphaBy(-1.0f).duration = duration
            arrDayView.animate().alphaBy(-1.0f).duration = duration

            commaView.animate().alphaBy(1.0f).duration = duration

            // Left to right, 128px of width plus 1px moves the day 129px right; right to left the
            // same distance goes left.
            depDayView.animate().translationXBy(
                directionValue *
                        (getTransX() + DimensionUtils.toPx(1)),
            ).duration = duration

            // Shifting the date in the middle in the box / 1px margin
            // There is still a small shift to the top for departure monthYear
            depMonthYearView.animate().translationYBy(getTransY2(depMonthYearView) - DimensionUtils.toPx(1)).duration =
                duration

            // Shifting the comma between depature monthYear and depature day views to the center
            commaView.animate().translationYBy(
                getTransY2(commaView),
            ).duration = duration

            // Only this animator carries the end action, so isAnimating is cleared when the day
            // view finishes, not when the other views do.
            depDayView.apply {
                animate()
                    .scaleXBy(textScaleRatio)
                    .scaleYBy(textScaleRatio)
                    .translationY(getTransY2(depDayView) - DimensionUtils.toPx(1))
                    .setDuration(duration)
                    .withEndAction {
                        isAnimating = false
                        onComplete()
                    }
                    .interpolator = AccelerateDecelerateInterpolator()
            }

            // Set as soon as the animations are started, not when they finish; isAnimating covers
            // the time in between.
            isFlipped = true
        }
    }

    fun animateExpand(
        duration: Long,
        onComplete: () -> Unit,
    ) {
        // Mirror guard: expand only follows a started collapse and never overlaps a running
        // animation.
        if (!isFlipped || isAnimating) return

        dateLayout.post {
            // Code to be used when calculating the translation
            getLocaleFromContext()

            isAnimating = true

            dateHyphenView.animate().alphaBy(1.0f).duration = duration
            arrDateView.animate().alphaBy(1.0f).duration = duration
            arrMonthYearView.animate().alphaBy(1.0f).duration = duration
            arrDayView.animate().alphaBy(1.0f).duration = duration

            commaView.animate().alphaBy(-1.0f).duration = duration

            // Every value here is the negation of its collapse counterpart, so positions return to
            // where they were before collapsing.
            depDayView.animate().translationXBy(
                directionValue *
                        (-getTransX() - DimensionUtils.toPx(1)),
            ).duration = duration
            depMonthYearView.animate().translationYBy(-getTransY2(depMonthYearView) + DimensionUtils.toPx(1)).duration =
                duration

            commaView.animate().translationYBy(
                -getTransY2(commaView),
            ).duration = duration

            // Subtracting the same ratio brings the scale from about 1.333 back to 1.
            depDayView.apply {
                animate()
                    .scaleXBy(-textScaleRatio)
                    .scaleYBy(-textScaleRatio)
                    .translationYBy(-getTransY2(depDayView) + DimensionUtils.toPx(1))
                    .setDuration(duration)
                    .withEndAction {
                        isAnimating = false
                        onComplete()
                    }.interpolator = AccelerateDecelerateInterpolator()
            }

            isFlipped = false
        }
    }
}
