package co.zenrivel.zenrivel.coaching.ai

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session preparation link opens the AI coach tab on a conversation seeded to prepare for the session. */
@RunWith(RobolectricTestRunner::class)
class SessionPreparationChatTest {

    @Test
    fun thePreparationLinkOpensASeededChat() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching", "ai_coaching_member"), "consent_to_ai_personalization" to true, "lighthouse_enabled" to true))
        // This link uses the zenrivel scheme instead of the backend's base url.
        val main = AppTestSupport.next(AppTestSupport.launch(Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://member/session_prep_view"))).get()) as FragmentActivity

        // The fragment must be resumed and not merely attached, so the tab is actually in front.
        AppTestSupport.waitUntil(what = "the AI coach tab") { fragments(main.supportFragmentManager).any { it is AiCoachingFragment && it.isResumed } }
        AppTestSupport.waitUntil(what = "the preparation chat") {
            // A record without a behavior field gives null through ?. and does not match.
            BackendStandIn.records("lighthouse/conversations").any { it.get("behavior")?.asString == "session_preparation" }
        }
        // The view model is read only once the conversation exists on the backend.
        val viewModel = fragments(main.supportFragmentManager).filterIsInstance<AiCoachingFragment>().first().viewModel
        AppTestSupport.waitUntil(what = "the preparation chat shown") {
            (viewModel.state.value as? SettingsAndAiCoachingState)?.aiCoachingUiState
                ?.currentConversationLoadingState is ConversationLoadedState
        }
    }

    /**
     * Collects every fragment depth first, children included, so the nested coach tab is found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @After fun endSession() = AppTestSupport.endSession()
}
