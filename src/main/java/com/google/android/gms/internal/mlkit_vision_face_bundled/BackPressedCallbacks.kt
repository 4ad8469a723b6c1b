package com.google.android.gms.internal.mlkit_vision_face_bundled

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner

object BackPressedCallbacks {
    /** Runs [onBack] on back presses while [owner] is at least started. */
    @JvmStatic
    fun addCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBack: (Any?) -> Unit) =
        dispatcher.addCallback(owner) { onBack(this) }
}
