package co.zenrivel.zenrivel.activities.interstitial

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the activity link opens the coach-assigned activity with its resource and the coach's note; it can be marked complete. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    @Test
    fun activityLinkShowsTheActivity() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        val activity = BackendStandIn.seed("activities", mapOf("completed" to false, "favorited" to false, "completed_at" to null,
            "resource" to mapOf("id" to 7, "type" to "Resources::ContentResource", "title" to "Gratitude journal", "verb" to "read",
                "url" to "$base/content/7", "links" to mapOf("self" to mapOf("href" to "$base/resources/7"))),
            "note" to mapOf("text" to "Try this daily", "user" to mapOf("id" to 1, "first_name" to "Dana"))), me)
        val id = activity.get("id").asInt
        activity.add("links", com.google.gson.JsonParser.parseString("""{"self":{"href":"$base/activities/$id"}}"""))
        val link = "https://example.org/member/activity_view?activity_id=$id"

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get())

        AppTestSupport.waitUntil(what = "the activity's title") { AppTestSupport.texts(main).any { "Gratitude journal" in it } }
        assertTrue(AppTestSupport.texts(main).contains("Try this daily"))

        // Marking it complete saves the completion on the backend.
        AppTestSupport.tap(main.window.decorView, "Mark complete")
        AppTestSupport.waitUntil(what = "the completion") { BackendStandIn.records("activities").single().get("completed").asBoolean }
    }
}
