// Stand-in for the Courier Android SDK (not served by any registry here): tracking events are kept
// in memory; nothing is sent to Courier's servers.
package com.courier.android.modules

import com.courier.android.Courier
import com.courier.android.models.CourierTrackingEvent

suspend fun Courier.trackNotification(trackingUrl: String, event: CourierTrackingEvent) {
    trackedEvents.add(trackingUrl to event)
}
