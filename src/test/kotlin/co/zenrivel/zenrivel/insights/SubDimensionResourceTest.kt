/*
 * Checks that pressing a strength on the insights screen opens SubDimensionResourceFragment with
 * only the resources for that strength's skill. The test seeds one member insight holding a single
 * strength with skill id 5, and two resources tagged with skills 5 and 6. It then opens the
 * insights deep link. row() and texts() walk the view tree, and find() walks the fragment tree.
 * The resource for skill 5 must appear, and the one for skill 6 must not.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A strength on the whole-person insights tab opens the resources recommended for its skill. */
@RunWith(RobolectricTestRunner::class)
class SubDimensionResourceTest {

    @Test
    fun strengthOpensTheResourcesForItsSkill() {
        // base is the backend's address, used in the seeded links.
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // The member's id owns the seeded insight.
        val me = AppTestSupport.member().get("id").asInt
        // The one strength is Resilience with skill id 5, and development areas are empty.
        BackendStandIn.seed("member_insights", mapOf("cluster" to null, "development_areas" to emptyList<Any>(),
            "strengths" to listOf(mapOf("id" to "s-1", "label" to "Resilience", "months_to_notable_change" to null, "score" to 80,
                "skill" to mapOf("id" to 5, "name" to "Resilience", "hex_color" to "#00ff00"))),
            "links" to mapOf("wpm_report" to mapOf("href" to "$base/reports/1"))), me)
        // Each resource gets one skill: 5 matches the strength and 6 does not, so the filtering
        // shows.
        listOf(5 to "Bouncing back", 6 to "Public speaking").forEach { (skill, title) ->
            BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to title, "verb" to "read",
                "skill_ids" to skill, "links" to mapOf("self" to mapOf("href" to "$base/resources/$skill"))))
        }

        // The app is launched straight on the insights deep link.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/me_insights_view"))).get())

        // row() returns the first clickable ViewGroup, in depth-first order, whose texts contain
        // the label; a lone TextView never qualifies.
        AppTestSupport.waitUntil(what = "the strength") { row(main.window.decorView, "Resilience") != null }
        row(main.window.decorView, "Resilience")!!.press()
        // The fragment can exist before its list has loaded, so the wait holds until its view
        // shows the matching resource.
        AppTestSupport.waitUntil(what = "the skill's resources") {
            find((main as FragmentActivity).supportFragmentManager)?.view?.let { "Bouncing back" in texts(it) } == true
        }
        // The same fragment's view must not hold the skill 6 resource.
        assertFalse("Public speaking" in texts(find((main as FragmentActivity).supportFragmentManager)!!.requireView()))
    }

    @After fun endSession() = AppTestSupport.endSession()

    /** The clickable row that shows [label]. */
    private fun row(view: View, label: String): View? = (view as? ViewGroup)?.let { g ->
        if (g.isClickable && label in texts(g)) g else (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), label) }
    }

    /**
     * Searches depth-first: each fragment is returned if it is a SubDimensionResourceFragment;
     * otherwise its children are searched. The result is null if none is found.
     */
    private fun find(fm: FragmentManager): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it as? SubDimensionResourceFragment ?: find(it.childFragmentManager) }

    /**
     * Gathers the text of every TextView under the view, shown or not; buttons and edit fields
     * count too, being TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
