package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.home.HomeFragment

/** What the home screen does when its content is scrolled back toward the top. */
object ScrollActions {
    /** The header's elevation is already set by the caller; nothing else in the app reacts to this scroll. */
    @JvmStatic
    fun onScrolledUp(fragment: HomeFragment) = Unit
}
