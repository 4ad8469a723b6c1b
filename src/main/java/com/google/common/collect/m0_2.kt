package com.google.common.collect

/** A comparison chain: each step compares only while the result so far is 0, and f() gives it. */
class m0_2 private constructor(private val result: Int) {
    fun a(left: Int, right: Int): m0_2 = if (result != 0) this else m0_2(left.compareTo(right))

    fun <T> c(comparator: Comparator<in T>, left: T, right: T): m0_2 =
        if (result != 0) this else m0_2(comparator.compare(left, right))

    fun f(): Int = result

    companion object {
        /** A chain whose result so far is [result]. */
        @JvmStatic
        fun g(result: Int): m0_2 = m0_2(result)
    }
}
