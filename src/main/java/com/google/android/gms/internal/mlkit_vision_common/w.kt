package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString

/** An assessment's optional text as display text: null stays null. */
object w {
    @JvmStatic
    fun a(text: String?): DisplayText? = text?.let { DisplayTextString(it) }
}
