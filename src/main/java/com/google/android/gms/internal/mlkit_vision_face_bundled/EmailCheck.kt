package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.util.Patterns

/** The app's own e-mail check: isEmailAddress(text) is true when the text is an e-mail address. */
object EmailCheck {
    @JvmStatic
    fun isEmailAddress(email: CharSequence?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
