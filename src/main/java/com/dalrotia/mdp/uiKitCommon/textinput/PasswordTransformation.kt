package com.dalrotia.mdp.uiKitCommon.textinput

import android.text.method.PasswordTransformationMethod

/** Masks the text of a TextInput password field (each character shown as a dot). */
class PasswordTransformation : PasswordTransformationMethod()
