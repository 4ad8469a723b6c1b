/*
 * Drives the app end to end under Robolectric against BackendStandIn. Each test starts the
 * backend, signs a member in with the ai_coaching_member feature and a consent flag, launches the
 * app and waits for AiCoachingFragment anywhere in the nested fragment tree. The fragment's view
 * model is then used directly: the first test sends a message through it and waits on its state,
 * and the second waits for NoConsentError. The messages helper flattens the state into "mine:" and
 * "coach:" strings, so a whole conversation can be compared as one list. endSession runs after
 * each test.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiMine
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiSystem
import co.zenrivel.zenrivel.shared.viewmodels.NoConsentError
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An AI-coaching member opens the app on the AI coach tab, which starts a conversation, and chats with the coach over the WebSocket; without consent the chat stays blocked. */
@RunWith(RobolectricTestRunner::class)
class AiCoachingChatTest {

    @Test
    fun theCoachAnswersOverTheWebSocket() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching_member"), "consent_to_ai_personalization" to true, "lighthouse_enabled" to true))
        // The text seeded under lighthouse/replies is the one the reply check below expects from
        // the coach.
        BackendStandIn.seed("lighthouse/replies", mapOf("text" to "What would you like to delegate first?"))
        // AppTestSupport.next is applied to the launched result, and the outcome is cast to
        // FragmentActivity so its fragment managers can be walked; another activity type would
        // throw here.
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the AI coach tab") { fragments(main.supportFragmentManager).any { it is AiCoachingFragment } }
        val viewModel = fragments(main.supportFragmentManager).filterIsInstance<AiCoachingFragment>().first().viewModel
        // messages stays null until the state holds a loaded conversation, so any non-null result,
        // even an empty list, means the conversation has started.
        AppTestSupport.waitUntil(what = "a new conversation") { messages(viewModel) != null }

        // The message is sent through the view model, not typed into the UI.
        viewModel.sendMessageToCurrentConversation("I want to delegate more")

        AppTestSupport.waitUntil(what = "the coach's reply") {
            // The comparison is exact and ordered, so an extra, missing or reordered message keeps
            // the condition false.
            messages(viewModel) == listOf("mine: I want to delegate more", "coach: What would you like to delegate first?")
        }
    }

    @Test
    fun withoutConsentTheChatStaysBlocked() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching_member"), "consent_to_ai_personalization" to false, "lighthouse_enabled" to true))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the AI coach tab") { fragments(main.supportFragmentManager).any { it is AiCoachingFragment } }
        val viewModel = fragments(main.supportFragmentManager).filterIsInstance<AiCoachingFragment>().first().viewModel

        // Consent was set to false at sign-in, so the state has to settle on NoConsentError.
        AppTestSupport.waitUntil(what = "the consent block") { viewModel.state.value is NoConsentError }
        // An empty record list shows that no conversation was created on the backend while consent
        // was off.
        assertEquals(emptyList<Any>(), BackendStandIn.records("lighthouse/conversations"))
    }

    /**
     * Every cast on the state is a safe cast, so any other state shape gives null instead of
     * throwing, for example a conversation that is still loading. Inside the list, a message that
     * is not MessageUiMine is hard-cast to MessageUiSystem. For example, a MessageUiMine with text
     * "hi" followed by a MessageUiSystem with text "ok" maps to ["mine: hi", "coach: ok"].
     */
    private fun messages(viewModel: co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel) =
        ((viewModel.state.value as? SettingsAndAiCoachingState)?.aiCoachingUiState?.currentConversationLoadingState as? ConversationLoadedState)
            ?.conversationUiState?.messages?.map { if (it is MessageUiMine) "mine: ${it.text}" else "coach: ${(it as MessageUiSystem).text}" }

    /**
     * Walks the tree depth first: each fragment comes before every fragment under its child
     * manager. A chain of host, then main screen, then coach tab yields [host, main screen, coach
     * tab], so the nested tab is found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @After fun endSession() = AppTestSupport.endSession()
}
