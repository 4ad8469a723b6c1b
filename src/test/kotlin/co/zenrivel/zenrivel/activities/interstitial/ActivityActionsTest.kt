package co.zenrivel.zenrivel.activities.interstitial

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A coach's activity shows its labelled buttons and rating row and is marked viewed; its bookmark saves it; Start opens the resource;
 * Delete, once confirmed, deletes the activity on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityActionsTest {

    @Test
    fun activityStartsAndIsDeleted() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "manage_experience")))
        val me = AppTestSupport.member().get("id").asInt
        // "viewed" and "favorited" start false, so the later waits on those fields can pass only
        // once the app changes them; "source" supplies the "Daily practice" text the first wait
        // looks for.
        val activity = BackendStandIn.seed("activities", mapOf("completed" to false, "favorited" to false, "completed_at" to null, "viewed" to false,
            "resource" to mapOf("id" to 7, "type" to "Resources::ContentResource", "title" to "Gratitude journal", "verb" to "read",
                "source" to "Daily practice", "url" to "$base/content/7", "links" to mapOf("self" to mapOf("href" to "$base/resources/7")))), me)
        val id = activity.get("id").asInt
        // The self link needs the id, which exists only after seeding, so it is added to the
        // seeded object afterwards.
        activity.add("links", com.google.gson.JsonParser.parseString("""{"self":{"href":"$base/activities/$id"}}"""))

        // The activity_id query parameter names the seeded activity; the cast gives access to
        // supportFragmentManager for find.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://example.org/member/activity_view?activity_id=$id"))).get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the activity's buttons") {
            listOf("Start", "Mark complete", "Delete", "How was this activity?", "Daily practice").all { AppTestSupport.shown(main.window.decorView, it) != null }
        }
        AppTestSupport.waitUntil(what = "the activity marked viewed") { BackendStandIn.records("activities").single().get("viewed").asBoolean }
        // While favorited is false the bookmark reads "Not saved"; the test then waits for both
        // the stored flag and the "Saved" label.
        AppTestSupport.tap(main.window.decorView, "Not saved")
        AppTestSupport.waitUntil(what = "the activity saved") { BackendStandIn.records("activities").single().get("favorited").asBoolean }
        AppTestSupport.waitUntil(what = "the bookmark saved") { AppTestSupport.shown(main.window.decorView, "Saved") != null }

        AppTestSupport.tap(main.window.decorView, "Start")
        AppTestSupport.waitUntil(what = "the resource") { find(main.supportFragmentManager) { it is ResourceDetailFragment } != null }
        // Back from the resource returns to the activity, so its Delete button is on screen for
        // the next tap.
        main.onBackPressedDispatcher.onBackPressed()

        AppTestSupport.tap(main.window.decorView, "Delete")
        var dialog: DialogFragment? = null
        // The dialog fragment can be found before its Dialog exists, so the wait also needs dialog
        // to be non-null, since the next tap uses its window.
        AppTestSupport.waitUntil(what = "the confirmation") { dialog = find(main.supportFragmentManager) { it is DialogFragment } as DialogFragment?; dialog?.dialog != null }
        // The tap is made in the dialog's own window, because the activity's window also shows a
        // "Delete" button.
        AppTestSupport.tap(dialog!!.dialog!!.window!!.decorView, "Delete")
        AppTestSupport.waitUntil(what = "the deletion") { BackendStandIn.records("activities").isEmpty() }
        AppTestSupport.waitUntil(what = "the screen closed") { "Gratitude journal" !in AppTestSupport.texts(main) }
    }

    /**
     * Depth-first: a fragment is returned only if it matches and is resumed; otherwise its child
     * fragments are searched, so a matching fragment that is not resumed is skipped while its
     * children are still searched.
     */
    private fun find(fm: FragmentManager, match: (Fragment) -> Boolean): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it.takeIf { f -> match(f) && f.isResumed } ?: find(it.childFragmentManager, match) }

    @After fun endSession() = AppTestSupport.endSession()
}
