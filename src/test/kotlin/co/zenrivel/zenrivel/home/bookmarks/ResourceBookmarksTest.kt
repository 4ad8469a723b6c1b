package co.zenrivel.zenrivel.home.bookmarks

import android.app.Activity
import android.view.View
import app.explore.ExploreRepository
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.ServiceLocator2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The async member taps Bookmarks on home, picks "Resources" and sees the resource they saved, not the others. */
@RunWith(RobolectricTestRunner::class)
class ResourceBookmarksTest {

    @Test
    fun resourcesShowTheSavedResource() {
        val main = openResources(saved = 1).second

        AppTestSupport.waitUntil(what = "the saved resource") { "Listening well" in AppTestSupport.texts(main) }
        assertFalse("Time blocks" in AppTestSupport.texts(main))
    }

    /** The first card's "Saved" toggle unsaves its resource (the card turns to "Save"), and a next tap saves it again. */
    @Test
    fun savedToggleUnsavesAndSavesAgain() {
        val (first, main) = openResources(saved = 2)
        val saved = { BackendStandIn.records("saved_resources").any { it.get("resource_id").asInt == first } }

        toggle(main, "Remove from saved")!!.press()
        AppTestSupport.waitUntil(what = "the card's Save toggle, and no saving of it") { toggle(main, "Save for later") != null && !saved() }

        toggle(main, "Save for later")!!.press()
        AppTestSupport.waitUntil(what = "the card's Saved toggle, and its saving") { toggle(main, "Remove from saved") != null && saved() }
    }

    /** Seeds two resources, saves the first [saved] of them, and opens Bookmarks → Resources from the launcher; gives the first's id. */
    private fun openResources(saved: Int): Pair<Int, Activity> {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        val resources = listOf("Listening well", "Time blocks").map { title ->
            BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to title, "verb" to "read",
                "description" to null, "source" to "Zenrivel", "duration" to 5, "image_url" to "$base/images/1.png")).get("id").asInt
        }
        resources.take(saved).forEach { BackendStandIn.seed("saved_resources", mapOf("resource_id" to it), me) }
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        tap(main, R.id.image, "Bookmarks")
        tap(main, null, "Resources")
        return resources[0] to main
    }

    /** The save toggle described as [description] on the "Listening well" card, once that card shows. */
    private fun toggle(main: Activity, description: String): View? {
        var card: View? = null
        AppTestSupport.waitUntil(what = "the Listening well card") {
            card = AppTestSupport.shown(main.window.decorView, "Listening well")?.parent as View?; card != null
        }
        return card!!.findViewById<View>(R.id.screen_progress_frame).takeIf { it.contentDescription == description }
    }

    /** Ends the session; the process keeps its saved-resources list, which a next test's member must not see. */
    @After fun endSession() {
        AppTestSupport.endSession()
        ServiceLocator2.getService().services.remove(ExploreRepository::class.java)
    }
}
