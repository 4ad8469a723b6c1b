package co.zenrivel.zenrivel.ui

import android.content.Intent
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.analytics.events.VideoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D11: the video screen, started with a group curriculum's recorded session, plays that video full screen. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Test
    fun curriculumVideoPlaysItsUrl() {
        val base = AppTestSupport.backend()
        val url = "$base/uploads/1/session.mp4"
        val intent = Intent(ApplicationProvider.getApplicationContext<App>(), VideoActivity::class.java)
            .putExtra(VideoFragment.VIDEO_ARGS, VideoViewArgs(url, 5, 7, "Leading Through Change", VideoType.RECORDED_SESSION))

        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()

        AppTestSupport.waitUntil(what = "the video") { activity.window.decorView.findViewById<VideoView>(co.zenrivel.zenrivel.R.id.video_screen_video) != null }
        assertFalse(activity.isFinishing)
        assertEquals(url, shadowOf(activity.window.decorView.findViewById<VideoView>(co.zenrivel.zenrivel.R.id.video_screen_video)).videoURIString)
    }
}
