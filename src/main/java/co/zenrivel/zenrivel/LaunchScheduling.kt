package co.zenrivel.zenrivel

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.provider.CalendarContract

/** Tab event: opens the device calendar for scheduling. */
object LaunchScheduling : NavigationBase()

/** Tab event: opens the device calendar at one event. */
data class LaunchScheduleTabAtEvent(val eventId: Long) : NavigationBase() {
    fun launch(activity: Activity) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
