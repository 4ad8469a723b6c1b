package co.zenrivel.zenrivel.discover.search

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A search from the Discover tab lists the matching resources; a focus-area filter narrows them; a search without
 * matches says so and offers to search again; a hit opens the resource.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    @Test
    fun searchListsMatchesAndFilterNarrowsThem() {
        // The base address from AppTestSupport.backend() is used to build every seeded image and
        // resource URL.
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        // Two focus areas are seeded with ids 3 and 4. The resources below refer to them by these
        // ids, and the filter sheet shows their names as check boxes.
        listOf(3 to "Empathy", 4 to "Focus").forEach { (id, name) ->
            BackendStandIn.seed("growth_focus_areas", mapOf("id" to id, "name" to name, "image_url" to "$base/images/$id.png",
                "background_hex_color" to "#ffffff", "foreground_hex_color" to "#000000"))
        }
        // Both Listening titles match the query "listening", and only "Listening well" belongs to
        // area 3 (Empathy), so filtering on Empathy should leave just that one. Each title is
        // mapped to its self URL for the final check.
        val pages = listOf("Listening well" to 3, "Listening to yourself" to 4, "Time blocks" to 4).associate { (title, area) ->
            val resource = BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to title, "verb" to "read",
                "growth_focus_area_ids" to listOf(area)))
            val self = "$base/resources/${resource.get("id").asInt}"
            resource.addProperty("url", self)
            resource.add("links", com.google.gson.JsonParser.parseString("""{"self":{"href":"$self"}}"""))
            title to self
        }
        // The activity launched for the explore deep link is passed through AppTestSupport.next.
        // The test reads the views of the activity that call returns.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get())

        // The search box is the first EditText in the view tree. The test waits until one exists
        // before typing.
        AppTestSupport.waitUntil(what = "the search box") { find<EditText>(main.window.decorView) != null }
        // Setting the text and then sending IME_ACTION_SEARCH stands in for pressing the
        // keyboard's search key.
        find<EditText>(main.window.decorView)!!.run { setText("listening"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        AppTestSupport.waitUntil(what = "the results") { AppTestSupport.texts(main).containsAll(listOf("Listening well", "Listening to yourself")) }
        // "Time blocks" does not contain "listening", so it must be absent once the matches show.
        assertFalse(AppTestSupport.texts(main).contains("Time blocks"))

        // The filter sheet lists the focus areas; choosing one searches again within it.
        val results = (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        // The filter sheet opens as a child fragment of the results fragment, which is why the
        // wait looks in results.childFragmentManager.
        results.binding!!.filterButton.press()
        AppTestSupport.waitUntil(what = "the filter sheet") { results.childFragmentManager.fragments.any { it is SearchFiltersBottomSheet && it.view != null } }
        // single() fails the test if more than one filter sheet was added.
        val sheet = results.childFragmentManager.fragments.filterIsInstance<SearchFiltersBottomSheet>().single()
        // The check boxes appear only after the sheet's view exists, so the test waits a second
        // time for the first one.
        AppTestSupport.waitUntil(what = "the focus areas") { find<CheckBox>(sheet.requireView()) != null }
        all<CheckBox>(sheet.requireView()).single { it.text == "Empathy" }.isChecked = true
        sheet.binding!!.applyButton.press()
        // The filtered state is checked from both sides: the area-4 match must be gone and the
        // area-3 match still present.
        AppTestSupport.waitUntil(what = "the filtered results") { "Listening to yourself" !in AppTestSupport.texts(main) && "Listening well" in AppTestSupport.texts(main) }

        // A search without matches says so; its button searches again for what is typed.
        results.binding!!.searchInput.run { setText("zzz"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // "zzz" matches no seeded title, so the no-match text should appear.
        AppTestSupport.waitUntil(what = "the no-match view") { AppTestSupport.shown(main.window.decorView, "No resources match your search.") != null }
        // Search again searches with whatever the box currently holds, so "listening" is typed
        // without sending the IME action.
        results.binding!!.searchInput.setText("listening")
        AppTestSupport.tap(main.window.decorView, "Search again")

        // A hit opens its resource.
        AppTestSupport.tap(main.window.decorView, "Listening well")
        // The WebView's Robolectric shadow reports lastLoadedUrl, which must equal the self URL
        // recorded for "Listening well" in pages.
        AppTestSupport.waitUntil(what = "the resource's page") { find<WebView>(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } == pages["Listening well"] }
    }

    /**
     * Returns null only when no view of type T exists under the given view.
     */
    private inline fun <reified T : View> find(view: View): T? = all<T>(view).firstOrNull()

    private inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()

    /**
     * Lists the view itself, followed by all its descendants in pre-order. A view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Ends the signed-in session after each test.
     */
    @After fun endSession() = AppTestSupport.endSession()
}
