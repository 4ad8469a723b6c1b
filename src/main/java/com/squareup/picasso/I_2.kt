package com.squareup.picasso

/** Shared helpers; [a] is the builder main-thread keys are made in. */
object I_2 {
    @JvmField
    val a = StringBuilder()
}
