package com.datadog.android.rum.tracking

/** Hears the components a tracking strategy follows: accept when one starts, l when it stops. */
interface h_2<T> {
    fun accept(component: T)

    fun l(component: T)
}
