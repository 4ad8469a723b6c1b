package com.google.firebase

import com.google.firebase.remoteconfig.h_2

/** The app's components by class: [c] gives the one set of them, [b] the component of a class. */
class g_2 {
    private val components: Map<Class<*>, Any> = mapOf(h_2::class.java to h_2())

    fun b(type: Class<*>): Any? = components[type]

    companion object {
        private val instance = g_2()

        @JvmStatic
        fun c(): g_2 = instance
    }
}
