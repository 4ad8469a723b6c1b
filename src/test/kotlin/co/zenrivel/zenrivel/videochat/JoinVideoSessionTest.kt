package co.zenrivel.zenrivel.videochat

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.ServiceLocator2
import com.google.gson.JsonParser
import events.NewChatMessage
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F1/F5: joining a session that is starting opens the in-app call, which fetches the call and reports the client; the coach's messages show over it; back before it connects leaves it. */
@RunWith(RobolectricTestRunner::class)
class JoinVideoSessionTest {
    private var coach = 0
    private var me = 0
    private var conversation = 0

    /** Opens the session of a coach starting now from its details screen and starts the call screen it launches. */
    private fun openCall(grantAccess: Boolean = true): VideoChatActivity {
        AppTestSupport.backend()
        val avatar = mapOf("links" to mapOf("thumbnail" to mapOf("href" to "${AppTestSupport.backend()}/uploads/coach.png")))
        coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "first_name" to "Casey", "roles" to listOf("coach"), "avatar" to avatar)).get("id").asInt
        AppTestSupport.signIn()
        me = AppTestSupport.member().get("id").asInt
        conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach), "user_id" to me)).get("id").asInt
        val participant = BackendStandIn.store.find("users", coach)!!.deepCopy().apply {
            add("links", JsonParser.parseString("""{"conversation": {"href": "${BackendStandIn.url}/conversations/$conversation/messages"}}"""))
        }
        val start = Instant.now().minus(1, ChronoUnit.MINUTES)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to participant, "creator" to participant, "call_id" to 0,
        ), me).get("id").asInt
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        main.findViewById<android.view.View>(R.id.startCall).performClick()

        AppTestSupport.waitUntil(what = "the call screen") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, intent.component!!.className)
        if (grantAccess) shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(VideoChatActivity::class.java, intent).setup().get()
    }

    @Test
    fun joiningOpensTheCallAndSendsClientInfo() {
        openCall()
        AppTestSupport.waitUntil(what = "the call's client info") {
            BackendStandIn.records("appointments").single().let { it.has("call_session_id") && it.has("member_client_info") }
        }
    }

    /** A message the coach sends during the call, as the app's event bus hands it on (its push dispatcher is left out of the build), shows in the overlay. */
    @Test
    fun coachsMessageDuringTheCallShowsTheOverlay() {
        val call = openCall()
        val chat = call.supportFragmentManager.fragments.filterIsInstance<VideoChatFragment>().single()
        AppTestSupport.waitUntil(what = "the call to connect") { chat.model.isInCall }
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "Running five minutes late", "read_by_recipient" to false, "created_at" to BackendStore.now()))
        val url = "${BackendStandIn.url}/conversations/$conversation/messages"
        val message = runBlocking { ServiceLocator2.getService().messageRepository.messageApi.getMessages(url, 1) }.messages.single()

        thread { com.datadog.android.rum.tracking.a_2.L(NewChatMessage(message)) }

        AppTestSupport.waitUntil(what = "the message overlay") { "Running five minutes late" in AppTestSupport.texts(call) }
        assertNotEquals("no full-screen progress covers the call", true, chat.model.loading.value)
    }

    /** Back before the call connects ends the call and leaves the call screen. */
    @Test
    fun backBeforeTheCallConnectsLeaves() {
        val call = openCall(grantAccess = false)
        call.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the call screen to close") { call.isFinishing }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
