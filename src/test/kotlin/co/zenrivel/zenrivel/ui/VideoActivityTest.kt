/*
 * Seeds a workshop series with a recorded session and opens its page in the member area. It taps
 * the watch entry, builds VideoActivity from the intent that tap started, and checks that its
 * VideoView plays the seeded URL.
 */
package co.zenrivel.zenrivel.ui

import android.widget.VideoView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.cohort
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.seedSeries
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workshop's recorded session, tapped on the workshop's page, plays full screen. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun curriculumVideoPlaysItsUrl() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // The same string goes into the series' recorded_session_url and into the final assertion,
        // so the test checks that it is passed through unchanged.
        val url = "$base/uploads/1/session.mp4"
        val series = seedSeries(base, "workshop", listOf(cohort(4, 1, "12:00")), mapOf(
            "recorded_session_preview_url" to mapOf("href" to "$base/uploads/1/preview.png"), "recorded_session_url" to mapOf("href" to url)))
        val main = open(base, "/member/group_coaching_series_view?series_id=$series")

        tap(main, "Watch a recorded session")

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the activity is built from it here, and
        // setup runs it to resumed.
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        // The VideoView is polled for before its URI is read.
        AppTestSupport.waitUntil(what = "the video") { activity.window.decorView.findViewById<VideoView>(R.id.video_screen_video) != null }
        assertFalse(activity.isFinishing)
        assertEquals(url, shadowOf(activity.window.decorView.findViewById<VideoView>(R.id.video_screen_video)).videoURIString)
    }
}
