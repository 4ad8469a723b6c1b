package com.google.common.collect

import com.google.common.base.Function

/** List helpers: o0 is a view of a list with each element transformed. */
object Y1_2 {
    @JvmStatic
    fun <F, T> o0(list: List<F>, function: Function<in F, out T>): List<T> = Lists.transform(list, function)
}
