/*
 * Builds a labelled text field from an inflated layout, with an underline, an error message, a
 * clear icon and an optional password toggle. The focus listener, setError, clearError and the
 * clear icon all set the underline color and the holder padding. The error flag decides what the
 * focus listener shows. The password toggle works only after setupPasswordToggle is called.
 */
package com.dalrotia.mdp.uiKitCommon.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.ui.R

import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.dpToPx as toDp

class TextInput : ConstraintLayout {

    lateinit var textInputLabel: TextView
    lateinit var textInputEditText: EditText
    lateinit var passwordIcon: ImageView
    lateinit var clearIcon: ImageView
    /**
     * Starts false to match the masked state that setupPasswordToggle sets up; only
     * PasswordToggleListener flips it.
     */
    private var passwordVisible = false
    private var passwordTransformation: PasswordTransformation = PasswordTransformation()
    /**
     * These are 0 until the constructor assigns the layout's drawables. Callers may replace them
     * before setupPasswordToggle, which reads showPasswordImageRes once, while the listener reads
     * both on every click.
     */
    var showPasswordImageRes: Int = 0
    var hidePasswordImageRes: Int = 0

    lateinit var errorText: TextView
    lateinit var underlineHolder: LinearLayout
    lateinit var underline: View
    /**
     * Set by setError and cleared by clearError; while true, losing focus leaves the error color
     * and padding untouched.
     */
    private var error = false

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_text_input, this, true) as ConstraintLayout

        textInputLabel = findViewById(R.id.text_input_label)
        textInputEditText = findViewById(R.id.text_input_edit_text)
        passwordIcon = findViewById(R.id.password_icon)
        clearIcon = findViewById(R.id.clear_icon)
        showPasswordImageRes = R.drawable.img_show_password
        hidePasswordImageRes = R.drawable.img_hide_password

        errorText = findViewById(R.id.text_error)
        underlineHolder = findViewById(R.id.under_line_holder)
        underline = findViewById(R.id.under_line)

        // Both calls use the lateinit views, so they must stay after the findViewById lookups
        // above.
        applyStyles()
        setupListeners()
    }

    private fun applyStyles() {
        ViewStyler.applyTextStyle(textInputLabel, "inputTextTitle", context)
        ViewStyler.applyTextStyle(textInputEditText, "inputText", context)
        ViewStyler.applyTextStyle(errorText, "inputTextValidationMsg", context)

        ViewStyler.applyColorStyle(textInputEditText, "inputText")
    }

    private fun resetUnderlinePadding() {
        underlineHolder.setPaddingRelative(0, 0, 0, 0)
    }

    /**
     * Adds 1.toDp(), converted to Int, at the top and bottom of the holder; resetUnderlinePadding
     * sets every side back to zero.
     */
    private fun setUnderlinePadding() {
        underlineHolder.setPaddingRelative(0,
                1.toDp().toInt(),
                0,
                1.toDp().toInt())

    }

    /**
     * Padding is reset to zero whether or not the field has focus.
     */
    fun setError(errorMessage: String) {
        error = true
        errorText.text = errorMessage
        errorText.visibility = View.VISIBLE
        resetUnderlinePadding()
        underline.setBackgroundColor(TextStyler.parseColor("inputTextLineFocussedError"))
    }

    private fun setupListeners() {
        // Listener for focus change to update the label style and the underline
        textInputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // When focused, apply the focussed label style
                ViewStyler.applyColorStyle(textInputLabel, "inputTextTitleFocussed")

                if (error) {
                    underline.setBackgroundColor(TextStyler.parseColor("inputTextLineFocussedError"))
                } else {
                    underline.setBackgroundColor(TextStyler.parseColor("inputTextLineFocussed"))
                }

                resetUnderlinePadding()
            } else {
                // When not focused, restore the default label style
                ViewStyler.applyColorStyle(textInputLabel, "inputTextTitle")

                // With an error set, losing focus keeps the error color and the current padding,
                // so the error stays visible.
                if (!error) {
                    setUnderlinePadding()
                    underline.setBackgroundColor(TextStyler.parseColor("inputTextLine"))
                }
            }

        }

        // Listener for text changes to manage the visibility of the clear icon
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Whitespace-only text counts as blank, so typing "  " hides the clear icon just as
            // empty text does.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Show the clear icon if there is non-blank text, hide it otherwise
                if (!s.isBlank()) {
                    clearIcon.visibility = View.VISIBLE
                } else {
                    clearIcon.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Listener for clear icon click to clear the EditText
        clearIcon.setOnClickListener {
            // Clearing fires onTextChanged with empty text, which hides the clear icon; clearError
            // then drops any error state.
            textInputEditText.text.clear()
            clearError()
        }
    }

    fun clearError() {
        error = false
        errorText.text = ""
        errorText.visibility = View.GONE

        // Picks the normal line color for the current focus; padding is added only when unfocused,
        // as the focus listener does on focus loss.
        underline.setBackgroundColor(TextStyler.parseColor(if (textInputEditText.hasFocus()) "inputTextLineFocussed" else "inputTextLine"))

        if (!textInputEditText.hasFocus()) {
            setUnderlinePadding()
        }
    }

    /**
     * Shows the icon with the show image and masks the text, matching passwordVisible being false,
     * then installs the click listener.
     */
    fun setupPasswordToggle() {
        val icon = passwordIcon
        icon.visibility = View.VISIBLE
        icon.setImageResource(showPasswordImageRes) // Set default "show password" icon
        textInputEditText.transformationMethod = passwordTransformation

        icon.setOnClickListener(PasswordToggleListener(icon, this))
    }

    /**
     * As a nested class it can read and write TextInput's private passwordVisible and
     * passwordTransformation.
     */
    private class PasswordToggleListener(private val icon: ImageView, private val input: TextInput) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Example: the first click sees false, sets the hide image, removes the transformation
            // and flips the flag to true; the next click restores masking.
            if (input.passwordVisible) {
                icon.setImageResource(input.showPasswordImageRes)
                input.textInputEditText.transformationMethod = input.passwordTransformation
            } else {
                icon.setImageResource(input.hidePasswordImageRes)
                input.textInputEditText.transformationMethod = null
            }

            input.passwordVisible = !input.passwordVisible
            // Puts the caret after the last character once the transformation has changed.
            input.textInputEditText.setSelection(input.textInputEditText.text.length)
        }
    }
}
