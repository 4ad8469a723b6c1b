// Stand-in for the Braze SDK's entry point (push and in-app messaging SDK): the calls the app
// makes on sign-out change nothing here; nothing is sent to Braze.
package com.braze

import android.content.Context
import java.util.concurrent.locks.ReentrantLock

class b_2 {
    /** Changes the current Braze user; null leaves it as it is. */
    fun e(userId: String?) {
    }

    companion object m {
        @JvmField
        val r_3 = ReentrantLock()

        @JvmField
        var s: b_2? = null

        private val instance = b_2()

        @JvmStatic
        fun f(context: Context): b_2 = instance

        /** Disables the SDK. */
        @JvmStatic
        fun b(context: Context) {
        }

        /** Wipes the SDK's stored data. */
        @JvmStatic
        fun m(context: Context) {
        }

        /** Enables the SDK again after [b]. */
        @JvmStatic
        fun c(context: Context) {
        }

        /** Configures the SDK with [config]; returns whether it was taken. */
        @JvmStatic
        fun a(context: Context, config: com.braze.configuration.b_2): Boolean = true
    }
}
