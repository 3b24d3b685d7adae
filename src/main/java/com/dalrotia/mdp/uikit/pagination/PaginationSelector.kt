package com.dalrotia.mdp.uikit.pagination

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Step indicator of a multi-page form: one dot per step reached so far; completed steps are
 * filled, the current step is filled and larger, later steps are outlined.
 */
class PaginationSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var completedUpTo = -1
    private var currentStep = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        render()
    }

    /** Marks the steps up to [index] (0-based) as completed. */
    fun setCompletion(index: Int) {
        completedUpTo = index
        render()
    }

    /** Makes [step] (0-based) the current step. */
    fun d(step: Int) {
        currentStep = step
        render()
    }

    private fun render() {
        removeAllViews()
        val density = resources.displayMetrics.density
        val count = maxOf(currentStep, completedUpTo) + 1
        for (i in 0 until count) {
            val size = ((if (i == currentStep) 12 else 8) * density).toInt()
            val dot = View(context)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            if (i <= completedUpTo || i == currentStep) {
                shape.setColor(Color.DKGRAY)
            } else {
                shape.setStroke((1 * density).toInt(), Color.DKGRAY)
            }
            dot.background = shape
            val params = LayoutParams(size, size)
            params.setMargins((4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt())
            addView(dot, params)
        }
    }
}
