/*
 * Seeds one resource flagged shown_on_insights_page and a member profile, opens the insights deep
 * link and waits for that resource's title.
 */
package co.zenrivel.zenrivel.insights

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The insights link opens the whole-person insights tab with the resources recommended there. */
@RunWith(RobolectricTestRunner::class)
class WholePersonInsightsTest {

    @Test
    fun insightsLinkShowsRecommendedResources() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The member's profile carries a new_member_nps_assessment link built on base.
        BackendStandIn.seed("member_profiles", mapOf("links" to mapOf("new_member_nps_assessment" to mapOf("href" to "$base/assessments/new"))), me)
        // shown_on_insights_page is set on the one resource the tab is expected to show.
        BackendStandIn.seed("resources", mapOf("type" to "Resources::ContentResource", "title" to "Mindful leading", "verb" to "read",
            "shown_on_insights_page" to true, "links" to mapOf("self" to mapOf("href" to "$base/resources/1"))))

        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/member/me_insights_view"))).get())

        // Matches by substring, so the title may sit inside a longer text.
        AppTestSupport.waitUntil(what = "the recommended resource") { AppTestSupport.texts(main).any { "Mindful leading" in it } }
    }
}
