package co.zenrivel.zenrivel.coaching

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport

/** What the coaching job tests share: links, the shown texts of the screen and its dialogs, taps on them, and group coaching series. */
object CoachingTestSupport {

    /** Starts the app from the launcher with [path] as its link, and returns the main screen once the splash hands on. */
    fun open(base: String, path: String): Activity = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse(base + path))).get())

    /** The activity's window and those of its open dialogs. */
    fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        fragments((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    /** The texts shown on the screen and in its dialogs. */
    fun shown(activity: Activity): List<String> = windows(activity).flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Waits for a view reading [text] shown in the top window (the screen, or the dialog over it) and taps it (or the row it is in). */
    fun tap(activity: Activity, text: String) {
        var target: View? = null
        AppTestSupport.waitUntil(what = "\"$text\" shown") {
            target = views(windows(activity).last()).firstOrNull { it is TextView && it.text.toString() == text }
            target != null
        }
        generateSequence(target) { it.parent as? View }.first { it.isClickable }.press()
    }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** A coaching circle or workshop series with two sessions and its cohorts, each registered for through its own link; [fields] override the series' own. */
    fun seedSeries(base: String, type: String, cohorts: List<Map<String, Any?>>, curriculum: Map<String, Any?> = emptyMap(), fields: Map<String, Any?> = emptyMap()): Int =
        BackendStandIn.seed("group_coaching_series", mapOf(
            "seat_capacity" to 10, "intervention_type" to type, "registration_status" to "open",
            "registration_end" to "2030-01-01T00:00:00.000Z", "open_for_registration" to true, "registered_cohort_first_session_starts_at" to null,
            "group_coaching_curriculum" to mapOf("id" to 1, "title" to "Leading Through Change", "description" to "Six weeks with peers",
                "session_curriculums" to listOf(session(11, 1, "Leading yourself"), session(12, 2, "Leading your team"))) + curriculum,
            "group_coaching_cohorts" to cohorts.map { it + mapOf("links" to mapOf(
                "new_group_coaching_registration" to mapOf("href" to "$base/group_coaching_cohorts/${it["id"]}/group_coaching_registrations"))) },
        ) + fields).get("id").asInt

    /** A cohort whose weekly sessions start on February [day] at [start] (UTC), with [coach] as its facilitator. */
    fun cohort(id: Int, day: Int, start: String, coach: Map<String, Any?>? = null): Map<String, Any?> = mapOf(
        "id" to id, "ended" to false, "num_sessions" to 2, "session_duration_minutes" to 60, "first_session_starts_at" to "2030-02-0${day}T$start:00.000Z",
        "last_session_ends_at" to "2030-02-1${day}T$start:00.000Z", "remaining_seats" to 5, "members_registered" to 5, "live_session" to true,
        "coach" to coach, "group_coaching_sessions" to emptyList<Any>(),
    )

    private fun session(id: Int, number: Int, title: String) = mapOf(
        "id" to id, "title" to title, "description" to "What week $number is about", "session_number" to number, "links" to emptyMap<String, Any>(),
        "session_resource_list" to mapOf("id" to id, "title" to "Resources", "resources" to emptyList<Any>(), "links" to emptyMap<String, Any>()),
    )
}
