/*
 * Seeds two ink sessions for the signed-in member, one for story delegation and one for
 * lighthouseOnboarding, then launches the app through an experience link naming delegation. After
 * the coach fragment appears, the test collects its view model's navigationEvents into a list. It
 * then checks two results: the single event emitted, and the titles of the ink entries in the
 * history, where only the delegation story may appear.
 */
package co.zenrivel.zenrivel.coaching.ai

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.shared.viewmodels.InkHistoryUiState
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import co.zenrivel.zenrivel.shared.viewmodels.ShowInkExperience
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An experience link opens the AI coach tab, which lists the member's ink stories (not the onboarding one) and asks to show the linked story. */
@RunWith(RobolectricTestRunner::class)
class InkExperienceTest {

    @Test
    fun experienceLinkOpensTheAiCoachWithTheStories() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching_tab"), "consent_to_ai_personalization" to true, "lighthouse_enabled" to true))
        // The member's id is passed as owner of the seeded sessions, so they belong to this
        // member.
        val me = AppTestSupport.member().get("id").asInt
        // Each pair is a story id and its title. The session id is "s-" plus the story id, for
        // example "s-delegation".
        for ((story, title) in listOf("delegation" to "Delegating well", "lighthouseOnboarding" to "Welcome")) {
            BackendStandIn.seed("lighthouse/ink_sessions", mapOf("session_id" to "s-$story", "story_id" to story, "created_at" to "2026-12-01T10:00:00Z", "summary" to null, "title" to title), me)
        }
        // The link is built on the backend's base url, and its story_id query names the story to
        // show.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/ai_coaching_experience_view?story_id=delegation"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the AI coach tab") { fragments(main.supportFragmentManager).any { it is AiCoachingFragment } }
        val viewModel = fragments(main.supportFragmentManager).filterIsInstance<AiCoachingFragment>().first().viewModel
        val events = mutableListOf<Any>()
        // With Dispatchers.Unconfined the collector starts at once on the calling thread, so it is
        // already collecting before the waits below. Every event it receives is appended to
        // events.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigationEvents.collect { events += it } }

        AppTestSupport.waitUntil(what = "the story request") { events.isNotEmpty() }
        // The list must hold exactly one ShowInkExperience for delegation, so a second event would
        // fail this check.
        assertEquals(listOf(ShowInkExperience("delegation")), events)
        // Only the delegation title may be listed. If the onboarding session's title were listed
        // too, the condition would stay false.
        AppTestSupport.waitUntil(what = "the stories in the history") {
            (viewModel.state.value as? SettingsAndAiCoachingState)?.aiCoachingUiState?.historicalConversations
                ?.filterIsInstance<InkHistoryUiState>()?.map { it.name } == listOf("Delegating well")
        }
    }

    /**
     * Flattens fragments depth first together with their children, so the nested coach tab is
     * reachable.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @After fun endSession() = AppTestSupport.endSession()
}
