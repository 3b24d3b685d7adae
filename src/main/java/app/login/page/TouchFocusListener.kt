package app.login.page

import android.view.MotionEvent
import android.view.View
import app.ui.snackbar.hideKeyboard

    /**
     * Touch listener for the page layout: hides the keyboard and moves the focus to the touched view,
     * taking it away from the input fields.
     */
    object TouchFocusListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v.hideKeyboard()
            v.requestFocus()
            v.requestFocusFromTouch()
            // Returning true consumes the touch, so the layout's own touch or click handling never
            // runs.
            return true
        }
    }
