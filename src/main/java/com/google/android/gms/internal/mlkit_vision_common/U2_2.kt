package com.google.android.gms.internal.mlkit_vision_common

import com.google.firebase.crashlytics.internal.common.n_2

/** The app's crash reporter; [b] gives the one instance. */
class U2_2 private constructor() {
    @JvmField val core = n_2()

    /** Marks later crash reports with [userId]. */
    fun setUserId(userId: String) {
        core.userId = userId
    }

    companion object {
        private val instance = U2_2()

        @JvmStatic
        fun b(): U2_2 = instance
    }
}
