package co.zenrivel.zenrivel.discover.storycoaching

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Story coaching's other start: a story link (story_id) opens that episode's details, its length in hours past the hour. */
@RunWith(RobolectricTestRunner::class)
class StoryCoachingLinkTest {

    @Test
    fun storyLinkOpensTheEpisode() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // 5,400,000 ms is 90 minutes, yet the test waits for the text "1 hour". The shown length
        // is expected to leave out the 30 minutes past the hour.
        val id = BackendStandIn.seed("story_coaching_episodes", mapOf("duration_milliseconds" to 5_400_000, "title" to "The long climb",
            "description" to "A story about persistence", "image_url" to "$base/images/climb.png", "audio_url" to "$base/audio/climb.mp3")).get("id").asInt

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/story_coaching_view?story_id=$id"))).get())

        AppTestSupport.waitUntil(what = "the episode's details") { AppTestSupport.texts(main).containsAll(listOf("The long climb", "1 hour")) }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
