/*
 * Builds a VIEW intent on the calendar provider's content URI with a "time" path segment and
 * starts it from the given activity.
 */
package co.zenrivel.zenrivel

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract

/** Opens the device's calendar app. */
object CalLinkManager {
    fun launchDefaultCalendar(activity: Activity) {
        val uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
