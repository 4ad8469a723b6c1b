package co.zenrivel.zenrivel.discover

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the explore link opens the Discover tab with the recommendations of the member's focus areas. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    @Test
    fun exploreLinkShowsFocusAreaRecommendations() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        BackendStandIn.seed("growth_recommendations", mapOf("recommended_item_type" to "Resource", "recommended_item_id" to 7,
            "image_url" to "$base/images/7.png", "title" to "Listening well", "description" to "Hear what is said", "duration" to 5,
            "verb" to "read", "growth_focus_area_selection" to null,
            "growth_focus_area" to mapOf("id" to 3, "name" to "Empathy", "image_url" to "$base/images/empathy.png",
                "background_hex_color" to "#ffffff", "foreground_hex_color" to "#000000"),
            "links" to mapOf("call_to_action_deeplink" to mapOf("href" to "https://example.org/member/resource_view?resource_id=7"))))

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/explore_view"))).get())

        AppTestSupport.waitUntil(what = "the recommendation") { AppTestSupport.texts(main).any { "Listening well" in it } }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
