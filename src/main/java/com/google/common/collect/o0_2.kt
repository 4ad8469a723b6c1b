package com.google.common.collect

/** The start of a comparison chain. */
object o0_2 {
    @JvmField
    val a: m0_2 = m0_2.g(0)
}
