/*
 * Drives the Schedule tab under Robolectric. It seeds one appointment with the signed-in member
 * and a coach, opens the tab, seeds a second one, pulls the list down to refresh, and taps the
 * first session's row. pullDown sends raw MotionEvents to the root view, then draws frames by hand
 * and advances the paused main looper so the refresh spinner's animation can run. The companion's
 * openScheduleTab, shownTexts and fragments are shared with ScheduleListEmptyTest, and
 * openScheduleTab expects backend and signIn to have been called first.
 */
package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.AppTestSupport.press
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.sessions.details.SessionDetailsFragment
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The Schedule tab lists the member's upcoming sessions, a pull down shows one booked meanwhile, and a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun tappingAnUpcomingSessionOpensIt() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // Seeds a coach user and a 30-minute appointment starting days days from now, with the
        // member and the coach both as participants. For example, book("Robin", 2) starts 172,800
        // seconds ahead and ends 1,800 seconds later.
        fun book(name: String, days: Long) {
            // The coach's address is built from the lowercased name, so each distinct name seeds a
            // distinct user.
            val coach = BackendStandIn.seedUser("${name.lowercase()}@example.org", "x", mapOf("roles" to listOf("coach"), "name" to "$name Coach", "first_name" to name)).get("id").asInt
            val start = Instant.now().plusSeconds(86_400 * days)
            BackendStandIn.seed("appointments", mapOf("title" to "Coaching session", "participant_id" to coach, "requested_length" to 30,
                "starts_at" to start.toString(), "ends_at" to start.plusSeconds(1800).toString(), "participant_ids" to listOf(me, coach),
                "participant" to mapOf("id" to coach, "name" to "$name Coach")), me)
        }
        // Only Casey's session exists when the tab first loads, so Robin's can appear only through
        // the refresh.
        book("Casey", 1)
        val main = openScheduleTab()
        AppTestSupport.waitUntil(what = "the upcoming session") { AppTestSupport.texts(main).any { "Casey" in it } }
        // Kept so that later searches look only inside the list's rows, not the whole window.
        val list = main.findViewById<ViewGroup>(R.id.schedule_recycler)

        // A session booked elsewhere meanwhile shows once the member pulls the list down.
        book("Robin", 2)
        // pullDown reads this view's window position and width, so the view must already be laid
        // out.
        pullDown(main.findViewById(R.id.swipe_refresh))
        // shownOnly restricts the match to visible texts inside the list.
        AppTestSupport.waitUntil(what = "the session booked meanwhile") { AppTestSupport.texts(list, shownOnly = true).any { "Robin" in it } }

        (0 until list.childCount).map { list.getChildAt(it) }.single { row -> shownTexts(row).any { "Casey" in it.text } }.press()

        // The tap counts only once a SessionDetailsFragment is resumed somewhere in the fragment
        // tree.
        AppTestSupport.waitUntil(what = "the session's details") { fragments(main).any { it is SessionDetailsFragment && it.isResumed } }
    }

    /**
     * Drags a finger down [view] from its top, far enough to pull its refresh, then draws the frames in which its spinner settles, as
     * the device does (the host draws no frames itself; each one sets the window's drawing time, as the view root does, and draws it).
     */
    private fun pullDown(view: View) {
        // Gives the view's top-left corner in window coordinates, as floats. The events are
        // dispatched to the root view, so they must be in window space.
        val at = IntArray(2).also(view::getLocationInWindow).map(Int::toFloat)
        // Every event shares one timestamp, so they form a single gesture with no time elapsing
        // between them.
        val time = SystemClock.uptimeMillis()
        // The finger stays at the view's horizontal middle and starts 10 px below its top, then
        // moves by the listed offsets. For a view at window y 200, it goes down at 210, moves to
        // 260 and 610, and lifts at 610, a total travel of 400 px.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f).forEach { (action, y) ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + 10f + y, 0))
        }
        // Provides a canvas for draw to render into; the pixels are never read.
        val frame = Canvas(Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888))
        // Three rounds of 300 ms each give about 900 ms of looper time.
        repeat(3) {
            // The drawing time lives in the root view's hidden mAttachInfo, so reflection is
            // needed to set it to now before each draw.
            ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(view.rootView, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis())
            view.rootView.draw(frame)
            // Advances the paused main looper by 300 ms, running the callbacks that fall due in
            // that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    /**
     * Declared in a companion object so ScheduleListEmptyTest can import these helpers.
     */
    companion object {
        /** Opens the Schedule tab from the launcher. */
        fun openScheduleTab(): FragmentActivity {
            // Launches the app and takes the activity that AppTestSupport.next returns. The cast
            // throws if that activity is not a FragmentActivity.
            val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
            val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
            // The tab count is zero until the tabs are added, so indexing must wait.
            AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }
            // Selects the last tab. The !! throws if getTabAt returns null.
            tabs.getTabAt(tabs.tabCount - 1)!!.select()
            // Uses isVisible rather than isResumed, so the fragment must be added and shown.
            AppTestSupport.waitUntil(what = "the schedule tab") { fragments(main).any { it is ScheduleListFragment && it.isVisible } }
            return main
        }

        /**
         * Collects TextViews depth-first, in child order. isShown also needs every ancestor to be
         * visible, so texts inside hidden containers are dropped.
         */
        fun shownTexts(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view).filter { it.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Flattens the activity's whole fragment tree into one list, with each parent placed
         * before its children.
         */
        fun fragments(main: FragmentActivity): List<Fragment> = fragments(main.supportFragmentManager.fragments)

        /**
         * Recurses into each fragment's child fragment manager, so the recursion goes as deep as
         * the nesting.
         */
        private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
    }
}
