package com.google.common.reflect

/** Whether type variables are compared as proxies; the platform's own ones are compared directly. */
object t_2 {
    @JvmField
    val a: Boolean = false
}
