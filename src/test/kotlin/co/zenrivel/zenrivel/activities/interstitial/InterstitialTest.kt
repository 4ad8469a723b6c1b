package co.zenrivel.zenrivel.activities.interstitial

import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.activities.rating.ActivityRatingFragment
import co.zenrivel.zenrivel.activities.rating.FaceRatingDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The activity link opens the coach-assigned activity with its resource and the coach's note; a face rates it, the rating screen
 * shows the face chosen, and back there returns to the activity; the rating it was given then shows on its own screen; it can be marked complete.
 * On the rating screen the member can change the rating the faces gave.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun activityLinkShowsTheActivity() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        // The note's text is what the test later expects on screen; its user gives the note a
        // coach with a first name.
        val activity = BackendStandIn.seed("activities", mapOf("completed" to false, "favorited" to false, "completed_at" to null,
            "resource" to mapOf("id" to 7, "type" to "Resources::ContentResource", "title" to "Gratitude journal", "verb" to "read",
                "url" to "$base/content/7", "links" to mapOf("self" to mapOf("href" to "$base/resources/7"))),
            "note" to mapOf("text" to "Try this daily", "user" to mapOf("id" to 1, "first_name" to "Dana"))), me)
        val id = activity.get("id").asInt
        activity.add("links", com.google.gson.JsonParser.parseString("""{"self":{"href":"$base/activities/$id"}}"""))
        val link = "https://example.org/member/activity_view?activity_id=$id"

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the activity's title") { AppTestSupport.texts(main).any { "Gratitude journal" in it } }
        // Asserted without a wait, so the note must already be shown once the title is.
        assertTrue(AppTestSupport.texts(main).contains("Try this daily"))

        // A face rates it; back on the rating screen that follows returns to the activity, in the app.
        AppTestSupport.tap(main.window.decorView, "How was this activity?")
        var faces: DialogFragment? = null
        // The wait needs the dialog fragment to be found and its Dialog to exist, because the next
        // tap is made in that Dialog's window.
        AppTestSupport.waitUntil(what = "the faces") { faces = find(main.supportFragmentManager) { it is FaceRatingDialog } as DialogFragment?; faces?.dialog != null }
        AppTestSupport.tap(faces!!.dialog!!.window!!.decorView, "Helpful")
        // "rating" is absent from the record until the app sends one, so get returns null and the
        // safe call keeps the wait going; "Helpful" is expected to store 5.
        AppTestSupport.waitUntil(what = "the rating") { BackendStandIn.records("activities").single().get("rating")?.asInt == 5 }
        AppTestSupport.waitUntil(what = "the rating screen") { find(main.supportFragmentManager) { it is ActivityRatingFragment } != null }
        AppTestSupport.waitUntil(what = "the rating screen's title") { AppTestSupport.shown(main.window.decorView, "Your rating of Gratitude journal") != null }
        // On the rating screen "Helpful" is a RadioButton, checked to match the face chosen in the
        // dialog.
        assertTrue((AppTestSupport.shown(main.window.decorView, "Helpful") as RadioButton).isChecked)
        // The faces dialog must be gone once the rating screen shows.
        assertFalse(faces!!.isAdded)
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the activity again") { AppTestSupport.shown(main.window.decorView, "Mark complete") != null }
        // Back must return to the activity rather than finish it, even though the app was started
        // from a link.
        assertFalse(main.isFinishing)

        // Rated, the activity thanks the member; tapping that shows their rating, and back returns to the activity.
        AppTestSupport.tap(main.window.decorView, "Thanks for rating this activity")
        AppTestSupport.waitUntil(what = "the member's rating") { AppTestSupport.shown(main.window.decorView, "Your rating of Gratitude journal") != null }
        assertTrue((AppTestSupport.shown(main.window.decorView, "Helpful") as RadioButton).isChecked)
        // Reached this way, no faces dialog opens.
        assertNull(find(main.supportFragmentManager) { it is FaceRatingDialog })
        main.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the activity again") { AppTestSupport.shown(main.window.decorView, "Mark complete") != null }

        // Marking it complete saves the completion on the backend.
        AppTestSupport.tap(main.window.decorView, "Mark complete")
        AppTestSupport.waitUntil(what = "the completion") { BackendStandIn.records("activities").single().get("completed").asBoolean }
    }

    @Test
    fun ratingScreenChangesTheRating() {
        val base = AppTestSupport.backend()
        // Signed in without features, unlike the first test.
        AppTestSupport.signIn()
        val activity = BackendStandIn.seed("activities", mapOf("completed" to false, "favorited" to false, "completed_at" to null,
            "resource" to mapOf("id" to 8, "type" to "Resources::ContentResource", "title" to "Breathing exercise", "verb" to "read",
                "url" to "$base/content/8", "links" to mapOf("self" to mapOf("href" to "$base/resources/8")))), AppTestSupport.member().get("id").asInt)
        val id = activity.get("id").asInt
        activity.add("links", com.google.gson.JsonParser.parseString("""{"self":{"href":"$base/activities/$id"}}"""))
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/activity_view?activity_id=$id"))).get()) as FragmentActivity

        // Rated "Helpful" with the faces, the member changes it to "Okay" on the rating screen that follows.
        AppTestSupport.tap(main.window.decorView, "How was this activity?")
        var faces: DialogFragment? = null
        AppTestSupport.waitUntil(what = "the faces") { faces = find(main.supportFragmentManager) { it is FaceRatingDialog } as DialogFragment?; faces?.dialog != null }
        AppTestSupport.tap(faces!!.dialog!!.window!!.decorView, "Helpful")
        AppTestSupport.waitUntil(what = "the rating screen") { find(main.supportFragmentManager) { it is ActivityRatingFragment } != null }
        AppTestSupport.tap(main.window.decorView, "Okay")
        AppTestSupport.waitUntil(what = "the changed rating") { BackendStandIn.records("activities").single().get("rating")?.asInt == 3 }
        // The change alone returns to the activity, with no back press.
        AppTestSupport.waitUntil(what = "the activity again") { AppTestSupport.shown(main.window.decorView, "Mark complete") != null }
    }

    /**
     * Depth-first over nested fragment managers; a match counts only while resumed, otherwise its
     * children are searched.
     */
    private fun find(fm: FragmentManager, match: (Fragment) -> Boolean): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> match(f) && f.isResumed } ?: find(it.childFragmentManager, match) }
}
