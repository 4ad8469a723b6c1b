package co.zenrivel.zenrivel.home.bookmarks

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C6: the async member taps Bookmarks on home, picks "Resources" and sees the resource they saved, not the others. */
@RunWith(RobolectricTestRunner::class)
class ResourceBookmarksTest {

    @Test
    fun resourcesShowTheSavedResource() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        val resources = listOf("Listening well", "Time blocks").map { title ->
            BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to title, "verb" to "read",
                "description" to null, "source" to "Zenrivel", "duration" to 5, "image_url" to "$base/images/1.png")).get("id").asInt
        }
        BackendStandIn.seed("saved_resources", mapOf("resource_id" to resources[0]), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        tap(main, R.id.image, "Bookmarks")
        tap(main, null, "Resources")

        AppTestSupport.waitUntil(what = "the saved resource") { "Listening well" in AppTestSupport.texts(main) }
        assertFalse("Time blocks" in AppTestSupport.texts(main))
    }

    @After fun endSession() = AppTestSupport.endSession()
}
