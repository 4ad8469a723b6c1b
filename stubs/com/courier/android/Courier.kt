// Stand-in for the Courier Android SDK (not served by any registry here): push tokens are kept in
// memory; nothing is sent to Courier's servers.
package com.courier.android

import android.content.Context
import com.courier.android.models.CourierPushProvider
import com.courier.android.models.CourierTrackingEvent

class Courier private constructor() {
    internal var context: Context? = null
    internal val tokens = HashMap<CourierPushProvider, String>()
    internal var userId: String? = null
    internal var accessToken: String? = null
    internal val trackedEvents = ArrayList<Pair<String, CourierTrackingEvent>>()

    companion object {
        @JvmStatic
        val shared = Courier()

        @JvmStatic
        fun initialize(context: Context) {
            shared.context = context.applicationContext
        }
    }
}
