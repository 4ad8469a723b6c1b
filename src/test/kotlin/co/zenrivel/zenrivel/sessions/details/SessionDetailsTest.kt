/*
 * Drives a session's details screen under Robolectric against a seeded backend. Each test first
 * calls seedSession to sign in and store a coach, a time slot and one or more appointments. It
 * then reaches the details either through MainFragment.navigateToAppointment or through a link
 * opened by open. Text views found by walking the window's view tree are pressed, and the test
 * waits on backend records and on the fragment tree, flattened by fragments, until the outcome
 * shows. Seeded times are relative to the current instant, so days are recomputed from slotDay
 * rather than written as fixed values.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.messages.MessagesFragment
import co.zenrivel.zenrivel.session.SessionAction
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.sessions.schedule.ScheduleFragment
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSuccessFragment
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A session is confirmed, cancelled or rescheduled from its details, one-off or recurring; a confirmed session shows its
 * details again, a cancelled one leaves for the sessions list, which no longer shows it, and a rescheduled one ends on the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun confirmActionConfirmsTheSession() {
        // A single non-recurring appointment, so records("appointments").single() below finds
        // exactly the seeded one.
        val session = seedSession(recurring = false)
        // The activity that next returns for the launched one is cast to FragmentActivity so its
        // fragment managers can be read.
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // single() at both levels requires exactly one top-level fragment holding exactly one
        // child, the MainFragment; any other layout throws here.
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment

        // The confirm action is passed directly, so it runs without any button press on the
        // details; the third argument is null.
        home.navigateToAppointment(session, SessionAction.Confirm, null)

        // The three waits run in order: the backend flag, then the dialog text, then the coach's
        // name back on screen. The "?." treats a missing "confirmed" field as not yet confirmed
        // instead of throwing.
        AppTestSupport.waitUntil(what = "the confirmed session") { BackendStandIn.records("appointments").single().get("confirmed")?.asBoolean == true }
        AppTestSupport.waitUntil(what = "the confirmation") { dialogTexts(main).contains("Session confirmed") }
        AppTestSupport.waitUntil(what = "the session's coach") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        // Once closed, the details offer their actions again, with no progress left on the screen.
        views(dialog(main, "SESSION_ACTION_CONFIRM_DIALOG_TAG")!!.requireView()).single { it.text == "Close" }.press()
        // Both conditions must hold in the same poll; isShown is false whenever the view or any
        // ancestor is not visible.
        AppTestSupport.waitUntil(what = "the session's actions") {
            !main.findViewById<View>(co.zenrivel.zenrivel.R.id.progressIndicator).isShown && views(main.window.decorView).any { it.text == "Cancel session" && it.isShown }
        }
    }

    @Test
    fun aOneOffSessionIsCancelledAfterTheMemberConfirms() {
        // Two sessions on consecutive days, so the list can be checked both for the cancelled
        // one's absence and for the other one's presence.
        val session = seedSession(recurring = false, sessions = 2)
        // open returns only after the details show the coach's name, so the button below is
        // already laid out.
        val main = open("session_view", session)

        // shown picks the first visible text view reading exactly "Cancel session", here the
        // details button, since no dialog exists yet.
        shown(main.window.decorView, "Cancel session").press()
        // dialog returns null until the fragment with this tag has its view, so requireView below
        // cannot fail once this wait passes.
        AppTestSupport.waitUntil(what = "the cancel dialog") { dialog(main, "CANCEL_SESSION_DIALOG_TAG") != null }
        // The dialog's title reads the same as its button, which comes last.
        views(dialog(main, "CANCEL_SESSION_DIALOG_TAG")!!.requireView()).last { it.text == "Cancel session" && it.isShown }.press()

        // The cancelled appointment is looked up by id because two records exist; the other one
        // keeps canceled false.
        AppTestSupport.waitUntil(what = "the cancelled session") { BackendStandIn.records("appointments").single { it.get("id").asInt == session }.get("canceled")?.asBoolean == true }
        // Both checks run in one poll: the list is shown, and no SessionDetailsFragment remains
        // anywhere in the nested tree, so the details were removed rather than merely covered.
        AppTestSupport.waitUntil(what = "the sessions list") {
            fragments(main.supportFragmentManager.fragments).let { shown -> shown.any { it is ScheduleListFragment && it.view?.isShown == true } && shown.none { it is SessionDetailsFragment } }
        }
        // The list no longer shows the cancelled session (its day, e.g. "Sat, Dec 19 at …"), and still shows the other one.
        val (cancelled, remaining) = BackendStandIn.records("appointments").partition { it.get("id").asInt == session }.toList()
            .map { DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).withZone(ZoneId.systemDefault()).format(BackendStore.parseTime(it.single().get("starts_at").asString)) }
        // cancelled and remaining come from partitioning the records on the id and turning the
        // pair into a two-item list. Each side's single start is then formatted the way the rows
        // begin, so single() there holds only with exactly two seeded sessions. The starts are a
        // day apart, so their prefixes differ. The wait needs the remaining day among the visible
        // texts of schedule_recycler and the cancelled day absent. It matches by prefix because
        // each row goes on with the time.
        AppTestSupport.waitUntil(what = "the remaining session alone") {
            AppTestSupport.texts(main.findViewById(co.zenrivel.zenrivel.R.id.schedule_recycler), shownOnly = true).let { shown -> shown.any { it.startsWith(remaining) } && shown.none { it.startsWith(cancelled) } }
        }
    }

    @Test
    fun aRecurringSessionIsRescheduledForAllItsSessions() {
        // Recurring with a weekly interval of 1, so the link raises a sheet asking which sessions
        // to change.
        val session = seedSession(recurring = true)
        val main = open("session_reschedule", session)
        // The screen offers both: reschedule first, cancel beside it.
        assertEquals(true, shown(main.window.decorView, "Reschedule").isShown && shown(main.window.decorView, "Cancel session").isShown)

        // No press happens between opening the link and this wait, so the sheet comes up on its
        // own with the details.
        AppTestSupport.waitUntil(what = "the recurring sheet") { dialog(main, "RESCHEDULE_RECURRING_SESSION_DIALOG_TAG") != null }
        // Choosing "All sessions" is what leads on to the ScheduleFragment awaited below.
        shown(dialog(main, "RESCHEDULE_RECURRING_SESSION_DIALOG_TAG")!!.requireView(), "All sessions").press()

        // isResumed rather than mere presence, so the screen is in front before its model is read.
        AppTestSupport.waitUntil(what = "the reschedule screen") { fragments(main.supportFragmentManager.fragments).any { it is ScheduleFragment && it.isResumed } }

        // The coach's free half hour on the slot's day takes all the sessions.
        AppTestSupport.waitUntil(what = "the coach's times") { fragments(main.supportFragmentManager.fragments).filterIsInstance<ScheduleFragment>().single().model.loading.value == false }
        // slotDay is midnight UTC three days ahead; its day of month is taken in the system zone,
        // as the calendar cells are labelled.
        val date = slotDay.atZone(ZoneId.systemDefault()).dayOfMonth.toString()
        // The same number can appear in more than one cell, so the last match is pressed for days
        // 1 to 14 and the first from 15 on. For example, day 2 presses the last "2" and day 20 the
        // first "20".
        views(main.window.decorView).filter { it.text.toString() == date }.let { if (date.toInt() < 15) it.last() else it.first() }.press()
        // 9:30 to 10:00 is the second half of the seeded 9 to 10 slot.
        AppTestSupport.waitUntil(what = "the coach's free blocks") { "9:30 – 10:00 AM UTC" in AppTestSupport.texts(main) }
        (views(main.window.decorView).first { it.text == "9:30 – 10:00 AM UTC" }.parent as ViewGroup).getChildAt(0).press()
        // The row's first child is its tap area. Pressing it opens the interval screen, and the
        // save button is looked up only once it shows.
        AppTestSupport.waitUntil(what = "the interval screen") { main.findViewById<View>(co.zenrivel.zenrivel.R.id.schedule_interval_save_button)?.isShown == true }
        main.findViewById<View>(co.zenrivel.zenrivel.R.id.schedule_interval_save_button).press()

        AppTestSupport.waitUntil(what = "the confirmation") { fragments(main.supportFragmentManager.fragments).any { it is ScheduleSuccessFragment && it.isResumed } }
        // The single appointment's stored start must equal slotDay plus 9 h 30 min, formatted as
        // BackendStore writes it. single() fails if the reschedule added a second record instead
        // of moving the existing one.
        assertEquals(BackendStore.format(slotDay.plus(9, ChronoUnit.HOURS).plus(30, ChronoUnit.MINUTES)), BackendStandIn.records("appointments").single().get("starts_at").asString)
    }

    @Test
    fun aRecurringSessionCancelledFromItsLinkAsksWhichSessions() {
        // A recurring session opened through the session_cancel link raises the sheet asking which
        // sessions to cancel.
        val session = seedSession(recurring = true)
        val main = open("session_cancel", session)

        AppTestSupport.waitUntil(what = "the recurring sheet") { dialog(main, "CANCEL_RECURRING_SESSION_DIALOG_TAG") != null }
        shown(dialog(main, "CANCEL_RECURRING_SESSION_DIALOG_TAG")!!.requireView(), "This session only").press()

        // Only one record exists, so its canceled flag turning true shows that the "This session
        // only" choice reached the backend.
        AppTestSupport.waitUntil(what = "the cancelled session") { BackendStandIn.records("appointments").single().get("canceled")?.asBoolean == true }
    }

    @Test
    fun messageYourCoachOpensTheMessagesWithTheCoach() {
        // The assertions below run right after open returns, which has already waited for the
        // details to show the coach.
        val main = open("session_view", seedSession(recurring = false))
        // Once the details load, no progress is left on the screen, and they say how the coach will reach the member.
        assertEquals(false, main.findViewById<View>(co.zenrivel.zenrivel.R.id.progressIndicator).isShown)
        // With shownOnly, only visible views contribute texts, so a hidden copy of the line would
        // not count.
        assertEquals(true, "How Casey will reach you: In the app" in AppTestSupport.texts(main.window.decorView, shownOnly = true))

        shown(main.window.decorView, "Message your coach").press()

        // isResumed, so the messages screen is in front and not just added.
        AppTestSupport.waitUntil(what = "the messages") { fragments(main.supportFragmentManager.fragments).any { it is MessagesFragment && it.isResumed } }
    }

    /**
     * Midnight UTC three days from now. JUnit 4 creates a new instance for each test method, so
     * each test computes its own value.
     */
    private val slotDay = Instant.now().plus(3, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS)

    /**
     * Signs in and seeds a session with a coach in two days (with [sessions], each further one a day later), and the coach's 9-10
     * slot the day after; returns the first session's id.
     */
    private fun seedSession(recurring: Boolean, sessions: Int = 1): Int {
        // The backend is started before any user or record is seeded into it.
        AppTestSupport.backend()
        // The coach's id becomes the participant of every seeded appointment, and the whole coach
        // record is embedded as participant and creator.
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "first_name" to "Casey", "roles" to listOf("coach")))
        AppTestSupport.signIn()
        // The signed-in member's id owns the track assignment and the appointments seeded below.
        val me = AppTestSupport.member().get("id").asInt
        // The track allows only 30-minute sessions by default and no recurring weekly 45-minute
        // ones.
        BackendStandIn.seed("track_assignments", mapOf("ended" to false,
            "track" to mapOf("allow_recurring_weekly45min_sessions" to false, "allowed_session_lengths" to mapOf("default" to listOf(30)))), me)
        // One slot from 9 to 10 on slotDay, a day after the first session; the reschedule test
        // books its second half.
        BackendStandIn.seed("time_slots", mapOf("coach_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(slotDay.plus(9, ChronoUnit.HOURS)),
            "ends_at" to BackendStore.format(slotDay.plus(10, ChronoUnit.HOURS))))
        // For sessions = 2 the range is 2..3, giving starts two and three days ahead, each
        // truncated to the hour and lasting 30 minutes; the default of 1 gives 2..2, one session.
        // Each seed returns the stored record, whose id is read, and first() returns the earliest.
        // With sessions below 1 the list is empty and first() throws.
        return (2L..sessions + 1L).map { Instant.now().plus(it, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS) }.map { start -> BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "canceled" to false, "complete" to false,
            "confirmed" to false, "recurring" to recurring, "recurring_weekly_interval" to if (recurring) 1 else null,
        ), me).get("id").asInt }.first()
    }

    /** Opens the session's link ([kind]: session_view, session_cancel, ...) from the launcher and waits for its details to show the coach. */
    private fun open(kind: String, session: Int): FragmentActivity {
        // The link's path ends in the kind, and the session's id travels as its session_id query
        // parameter.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://member/$kind?session_id=$session"))).get()) as FragmentActivity
        // The wait reads the resumed SessionDetailsFragment's own view, so the coach's name
        // elsewhere in the window does not satisfy it.
        AppTestSupport.waitUntil(what = "the session's details with its coach") {
            fragments(main.supportFragmentManager.fragments).any { it is SessionDetailsFragment && it.isResumed && "Casey Coach" in AppTestSupport.texts(it.requireView(), shownOnly = true) }
        }
        return main
    }

    /**
     * The dialog's view must exist too, so callers can call requireView() on the result as soon as
     * their wait sees it non-null.
     */
    private fun dialog(main: FragmentActivity, tag: String): DialogFragment? =
        fragments(main.supportFragmentManager.fragments).filterIsInstance<DialogFragment>().firstOrNull { it.tag == tag && it.view != null }

    /**
     * Collects text from every dialog that has a view, whatever its tag or visibility.
     */
    private fun dialogTexts(main: FragmentActivity) = fragments(main.supportFragmentManager.fragments).filterIsInstance<DialogFragment>()
        .mapNotNull { it.view }.flatMap { views(it) }.map { it.text.toString() }

    /** The shown view under [root] that reads [text]. */
    private fun shown(root: View, text: String): TextView = views(root).first { it.text.toString() == text && it.isShown }

    /**
     * Collects TextViews depth-first in child order. Buttons count too, since Button extends
     * TextView; other leaf views are dropped.
     */
    private fun views(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the fragment tree depth-first, each fragment followed by its children, so dialogs
     * and nested screens are found at any depth.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
