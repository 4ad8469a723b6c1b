package com.google.android.gms.common.api

/** The settings of an API client; [c] is the default. */
class d_2 private constructor() {
    companion object {
        @JvmField
        val c = d_2()
    }
}
