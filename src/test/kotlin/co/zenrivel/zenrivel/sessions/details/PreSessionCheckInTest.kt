/*
 * Two paths that lead into session preparation. The first seeds a current session flagged
 * who5_eligible, opens its details and presses start call. The web view must then load the WHO-5
 * assessment url built from the backend base, the session id and return_to=mobile. The second
 * signs in a member with the AI coaching features and consent, waits for the AI coach's first
 * conversation and follows the session-prep navigation path. It then waits for the conversation
 * behavior to change. The helpers walk the fragment and view trees depth-first.
 */
package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.ai.AiCoachingFragment
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Joining a WHO-5 eligible session first opens the WHO-5 check-in in the web view; the session-prep path opens the AI coach on a preparation chat. */
@RunWith(RobolectricTestRunner::class)
class PreSessionCheckInTest {

    @Test
    fun joiningAnEligibleSessionOpensTheWho5CheckIn() {
        val base = AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach")))
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // A start one minute ago with a 30-minute end puts the session in progress when the button
        // is pressed.
        val start = Instant.now().minus(1, ChronoUnit.MINUTES)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach.get("id").asInt, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to coach, "creator" to coach, "call_id" to 0, "who5_eligible" to true,
        ), me).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        main.findViewById<View>(R.id.startCall).press()

        AppTestSupport.waitUntil(what = "the check-in") { webView(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // With session id 7, the expected url is the base followed by
        // /assessments/new?type=who5&appointment_id=7&return_to=mobile.
        assertEquals("$base/assessments/new?type=who5&appointment_id=$session&return_to=mobile", shadowOf(webView(main.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun sessionPrepPathOpensAPreparationChatWithTheAiCoach() {
        AppTestSupport.backend()
        // Both AI coaching features, consent to personalization and lighthouse_enabled are set so
        // the member reaches the AI coach.
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching", "ai_coaching_member"), "consent_to_ai_personalization" to true, "lighthouse_enabled" to true))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // The first chat's behavior is orchestration; the path is followed only once that
        // conversation has loaded.
        AppTestSupport.waitUntil(what = "the AI coach's first chat") { behavior(main) == "orchestration" }

        // Calls the navigation path on the single MainFragment's model directly, with no view
        // pressed.
        fragments(main.supportFragmentManager).filterIsInstance<MainFragment>().single().model.followNavigationPath(NavigationPath.SessionPrepView)

        AppTestSupport.waitUntil(what = "the preparation chat") { behavior(main) == "session_preparation" }
    }

    /**
     * Reads the conversation behavior of the first AiCoachingFragment. Any other state, no
     * fragment, or a conversation not yet loaded gives null, so the waits keep polling.
     */
    private fun behavior(main: FragmentActivity) = fragments(main.supportFragmentManager).filterIsInstance<AiCoachingFragment>().firstOrNull()?.viewModel?.state?.value
        .let { ((it as? SettingsAndAiCoachingState)?.aiCoachingUiState?.currentConversationLoadingState as? ConversationLoadedState)?.conversationUiState?.conversationBehavior }

    /**
     * Depth-first list of every fragment, each before its children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Returns the first WebView found depth-first, or null when the tree has none yet.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @After fun endSession() = AppTestSupport.endSession()
}
