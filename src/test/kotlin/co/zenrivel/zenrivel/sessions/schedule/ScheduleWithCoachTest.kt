/*
 * Runs scheduling with the coach under Robolectric. openScheduleOnSlotDay starts the backend,
 * seeds a coach, signs in, runs the optional seed lambda with both ids, then stores the track and
 * a 9 to 10 slot on slotDay. It then navigates MainFragment to LaunchScheduleWithCoach with the
 * primary role and presses slotDay's calendar cell, keeping the child fragment manager in host.
 * Each test then reads the free-block rows, presses one, saves or books on the interval screen,
 * and checks the appointments records and which fragment is resumed. schedule, errorDialog and
 * lengthOption all read host, so they need openScheduleOnSlotDay first.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchScheduleWithCoach
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.navigate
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
import org.robolectric.Shadows.shadowOf
import zendesk.support.request.RequestActivity

/**
 * Scheduling with the coach shows the coach's free blocks of the chosen length on the chosen day and books the one picked, once or weekly;
 * a time someone else took meanwhile is refused with its reason.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleWithCoachTest {

    @Test
    fun bookingAFreeBlockSchedulesTheSession() {
        // A single allowed length of 30 minutes splits the 9 to 10 slot into two blocks, 9:00 to
        // 9:30 and 9:30 to 10:00.
        val main = openScheduleOnSlotDay(listOf(30))
        AppTestSupport.waitUntil(what = "the coach's free blocks") { AppTestSupport.texts(main).containsAll(listOf("9:00 – 9:30 AM UTC", "9:30 – 10:00 AM UTC")) }

        // A row is picked through its tap area; the interval screen's save books it once.
        (views(main).first { it.text == "9:30 – 10:00 AM UTC" }.parent as ViewGroup).getChildAt(0).press()
        // host is the child manager of the activity's single top-level fragment, so the interval
        // screen is found in its direct fragments.
        AppTestSupport.waitUntil(what = "the interval screen") { host.fragments.any { it is ScheduleIntervalFragment && it.isResumed } }
        main.findViewById<View>(R.id.schedule_interval_save_button).press()

        AppTestSupport.waitUntil(what = "the confirmation") { host.fragments.any { it is ScheduleSuccessFragment && it.isResumed } }
        val booked = BackendStandIn.records("appointments").single()
        // The booked start is slotDay plus 9 h 30 min, the block pressed, and it is not recurring
        // because save books it once.
        assertEquals(BackendStore.format(slotDay.plus(9, ChronoUnit.HOURS).plus(30, ChronoUnit.MINUTES)), booked.get("starts_at").asString)
        assertEquals(false, booked.get("recurring").asBoolean)

        // Back from the confirmation opens the sessions list, which the start had loaded: it shows the new session.
        main.onBackPressedDispatcher.onBackPressed()
        // Rows start with the weekday, month and day in the device zone, so the check below
        // matches by prefix.
        val day = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).withZone(ZoneId.systemDefault()).format(slotDay)
        AppTestSupport.waitUntil(what = "the booked session in the list") {
            // findViewById gives null before the list is inflated; the ?.let then yields null,
            // which is not true, so the wait goes on.
            main.findViewById<View>(R.id.schedule_recycler)?.let { list -> AppTestSupport.texts(list, shownOnly = true).any { it.startsWith(day) } } == true
        }
    }

    @Test
    fun aWeeklySessionIsBookedForAMemberWithACoach() {
        // This test adds appointment_defaults allowing recurring sessions at weekly intervals 1
        // and 2, and a primary coach_assignment for the coach. With them the interval screen is
        // expected to show "How often".
        val main = openScheduleOnSlotDay(listOf(30)) { coach, me ->
            BackendStandIn.seed("appointment_defaults", mapOf("participant_id" to coach, "late_schedule_deduction_minutes" to 15,
                "late_schedule_interval_minutes" to 25, "requested_length" to 30, "can_schedule_recurring" to true,
                "recurring_weekly_intervals_allowed" to listOf(1, 2), "program_ends_at" to null), me)
            BackendStandIn.seed("coach_assignments", mapOf("coach_id" to coach, "role" to "primary", "ended" to false, "role_capabilities" to emptyList<String>()), me)
        }
        AppTestSupport.waitUntil(what = "the coach's free blocks") { "9:30 – 10:00 AM UTC" in AppTestSupport.texts(main) }
        (views(main).first { it.text == "9:30 – 10:00 AM UTC" }.parent as ViewGroup).getChildAt(0).press()
        AppTestSupport.waitUntil(what = "the interval screen") { host.fragments.any { it is ScheduleIntervalFragment && it.isResumed } }
        assertEquals(true, "How often" in AppTestSupport.texts(main))

        // also asserts the weekly label is visible before pressing it, so a hidden option fails
        // the test instead of taking a press that does nothing.
        main.findViewById<View>(R.id.schedule_interval_weekly_label).also { assertEquals(true, it.isShown) }.press()
        // Here the booking goes through the enabled "Book session" button; single() fails if none
        // or more than one such view shows.
        views(main).single { it.text == "Book session" && it.isShown && it.isEnabled }.press()

        AppTestSupport.waitUntil(what = "the confirmation") { host.fragments.any { it is ScheduleSuccessFragment && it.isResumed } }
        val booked = BackendStandIn.records("appointments").single()
        assertEquals(true, booked.get("recurring").asBoolean)
        // asString compares the stored interval's text form, so a numeric 1 and a string "1" both
        // pass.
        assertEquals("1", booked.get("requested_weekly_interval").asString)
    }

    @Test
    fun aTimeBookedMeanwhileIsRefusedWithItsReason() {
        // A var, so the seed lambda, which runs inside openScheduleOnSlotDay, can hand the coach
        // id out to this test.
        var coachId = 0
        val main = openScheduleOnSlotDay(listOf(30)) { coach, _ -> coachId = coach }
        AppTestSupport.waitUntil(what = "the coach's free blocks") { "9:30 – 10:00 AM UTC" in AppTestSupport.texts(main) }
        // Someone else books the half hour while the member looks at it.
        val taken = slotDay.plus(9, ChronoUnit.HOURS).plus(30, ChronoUnit.MINUTES)
        // Seeded after the blocks are on screen, so the list still offers the half hour while the
        // backend now holds a conflicting appointment for the coach.
        BackendStandIn.seed("appointments", mapOf("participant_id" to coachId, "starts_at" to BackendStore.format(taken),
            "ends_at" to BackendStore.format(taken.plus(30, ChronoUnit.MINUTES)), "canceled" to false))

        (views(main).first { it.text == "9:30 – 10:00 AM UTC" }.parent as ViewGroup).getChildAt(0).press()
        AppTestSupport.waitUntil(what = "the interval screen") { host.fragments.any { it is ScheduleIntervalFragment && it.isResumed } }
        main.findViewById<View>(R.id.schedule_interval_save_button).press()

        // errorDialog stays null until the dialog has a view, then lists only visible texts; all
        // three strings must be among them.
        AppTestSupport.waitUntil(what = "the refusal") { errorDialog()?.containsAll(listOf("Something went wrong", "This time is no longer available.", "OK")) == true }
        // The dialog's views sit in its own window, not under the activity's decor view, so OK is
        // looked up in the dialog's view.
        views(host.findFragmentByTag("ErrorMessageDialog")!!.requireView()).single { it.text == "OK" }.press()
        AppTestSupport.waitUntil(what = "the dialog to close") { errorDialog() == null }
        // Only the conflicting appointment remains, so the refused booking added no record.
        assertEquals(1, BackendStandIn.records("appointments").size)
    }

    /** The texts of the scheduling error dialog, while it shows. */
    private fun errorDialog(): List<String>? = host.findFragmentByTag("ErrorMessageDialog")?.view?.let { dialog -> views(dialog).filter { it.isShown }.map { it.text.toString() } }

    @Test
    fun choosingALongerSessionShowsLongerBlocks() {
        // Lengths 30 and 60 are allowed; the screen starts on 30-minute blocks.
        val main = openScheduleOnSlotDay(listOf(30, 60))
        AppTestSupport.waitUntil(what = "the 30-minute blocks") { "9:30 – 10:00 AM UTC" in AppTestSupport.texts(main) }

        // btn_request_session opens the length sheet here; nothing is booked.
        main.findViewById<View>(R.id.btn_request_session).press()
        AppTestSupport.waitUntil(what = "the lengths") { lengthOption("60 min") != null }
        lengthOption("60 min")!!.press()

        // One 60-minute block fills the 9 to 10 slot, so the 9:30 half-hour block must be gone;
        // checking both in one poll rules out a stale list.
        AppTestSupport.waitUntil(what = "the 60-minute block") { "9:00 – 10:00 AM UTC" in AppTestSupport.texts(main) && "9:30 – 10:00 AM UTC" !in AppTestSupport.texts(main) }
        // The reload for the new length sets loading, and the test ends only once it clears;
        // schedule needs exactly one ScheduleFragment in host.
        AppTestSupport.waitUntil(what = "the screen to take taps again") { schedule.model.loading.value == false }
    }

    @Test
    fun contactSupportUnderTheBlocksOpensASupportRequest() {
        val main = openScheduleOnSlotDay(listOf(30))
        AppTestSupport.waitUntil(what = "the coach's free blocks") { "9:30 – 10:00 AM UTC" in AppTestSupport.texts(main) }

        AppTestSupport.tap(main.window.decorView, "Contact support")

        // Robolectric records started activities instead of launching them; peek leaves the intent
        // in place so the next line can take it and check its component.
        AppTestSupport.waitUntil(what = "the support request") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(RequestActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Set by openScheduleOnSlotDay; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: FragmentManager
    /**
     * Midnight UTC three days ahead; JUnit 4 makes a new instance, and so a new value, for each
     * test.
     */
    private val slotDay = Instant.now().plus(3, ChronoUnit.DAYS).truncatedTo(ChronoUnit.DAYS)
    /**
     * A getter, so every read finds the ScheduleFragment currently in host; single() throws if
     * none or several are there.
     */
    private val schedule get() = host.fragments.filterIsInstance<ScheduleFragment>().single()

    /** Signs in, seeds a coach with a 9-10 slot in three days (and what [seed] adds), opens scheduling with the coach and picks the slot's day. */
    private fun openScheduleOnSlotDay(lengths: List<Int>, seed: (coach: Int, me: Int) -> Unit = { _, _ -> }): FragmentActivity {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // seed runs after sign-in with the member's id, before the track and slot are stored.
        seed(coach, me)
        // The track's default list of lengths is exactly what the test passes.
        BackendStandIn.seed("track_assignments", mapOf("ended" to false,
            "track" to mapOf("allow_recurring_weekly45min_sessions" to false, "allowed_session_lengths" to mapOf("default" to lengths))), me)
        BackendStandIn.seed("time_slots", mapOf("coach_id" to coach, "starts_at" to BackendStore.format(slotDay.plus(9, ChronoUnit.HOURS)),
            "ends_at" to BackendStore.format(slotDay.plus(10, ChronoUnit.HOURS))))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // host is taken once; the screens that replace each other under it stay reachable through
        // the same manager.
        host = main.supportFragmentManager.fragments.single().childFragmentManager
        (host.fragments.single() as MainFragment).navigate(LaunchScheduleWithCoach(coach, Role.PRIMARY))

        // The calendar takes taps once the coach's times are loaded (until then the loading overlay covers it).
        AppTestSupport.waitUntil(what = "the coach's times") { host.fragments.filterIsInstance<ScheduleFragment>().singleOrNull()?.model?.loading?.value == false }
        // The slot's day in the calendar: the last cell with its number early in a month, else the first.
        val date = slotDay.atZone(ZoneId.systemDefault()).dayOfMonth.toString()
        // All cells with the number are collected before choosing. For example, day 5 presses the
        // last "5" and day 20 the first "20".
        val cells = views(main).filter { it.text.toString() == date }
        (if (date.toInt() < 15) cells.last() else cells.first()).press()
        return main
    }

    /** The length option in the bottom sheet, which shows in a window of its own. */
    private fun lengthOption(text: String): TextView? =
        schedule.parentFragmentManager.findFragmentByTag("SESSION_DURATION_SELECTION_TAG")?.view?.let { sheet -> views(sheet).singleOrNull { it.text == text } }

    /**
     * Covers only the activity's decor view; dialogs and sheets, in windows of their own, need
     * their own root.
     */
    private fun views(main: FragmentActivity) = views(main.window.decorView)

    /**
     * Collects TextViews depth-first in child order, buttons included since Button extends
     * TextView; other leaf views are dropped.
     */
    private fun views(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After fun endSession() = AppTestSupport.endSession()
}
