/*
 * Seeds two activities for the member, one favorited and one not, then opens Bookmarks and From
 * your coach and checks that only the favorited title shows. The file-level helpers are internal,
 * and ResourceBookmarksTest also calls tap. find returns the first shown TextView in pre-order
 * whose text is exactly the given one. tap waits for that view, then clicks either its parent row
 * or the sibling with the given id.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The async member taps Bookmarks on home, picks "From your coach" and sees the activity they bookmarked. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    @Test
    fun bookmarksTileShowsTheBookmarkedActivity() {
        val base = AppTestSupport.backend()
        // Signs in with ixvetor_member in the member's features list.
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        // Both activities wrap the same resource id 7 and differ only in favorited and title. What
        // shows therefore depends on the favorited flag alone.
        listOf(true to "Gratitude journal", false to "Breathing basics").forEach { (favorited, title) ->
            BackendStandIn.seed("activities", mapOf("completed" to false, "favorited" to favorited, "completed_at" to null,
                "resource" to mapOf("id" to 7, "type" to "Resources::ContentResource", "title" to title, "verb" to "read",
                    "url" to "$base/content/7", "links" to mapOf("self" to mapOf("href" to "$base/resources/7")))), me)
        }
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        // This clicks the view with id R.id.image in the Bookmarks row, not the label itself.
        tap(main, R.id.image, "Bookmarks")
        // A null target clicks the row that holds the text.
        tap(main, null, "From your coach")

        AppTestSupport.waitUntil(what = "the bookmarked activity") { "Gratitude journal" in AppTestSupport.texts(main) }
        assertFalse("Breathing basics" in AppTestSupport.texts(main))
    }

    @After fun endSession() = AppTestSupport.endSession()
}

/** Waits for the row showing [text] and clicks it, or its sibling [target]. */
internal fun tap(activity: android.app.Activity, target: Int?, text: String) {
    // The variable is assigned inside the wait's condition, so the last successful lookup is still
    // available after the wait.
    var found: View? = null
    AppTestSupport.waitUntil(what = text) { found = find(activity.window.decorView, text); found != null }
    // The row is the label's direct parent. The cast fails if that parent is not a ViewGroup.
    val row = found!!.parent as ViewGroup
    (if (target != null) row.findViewById(target) else row as View).press()
}

private fun find(view: View, text: String): View? = when {
    // isShown passes over hidden views that carry the same text.
    view is TextView && view.text.toString() == text && view.isShown -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}
