/*
 * Seeds one coach, one conversation and one in-progress session through BackendStandIn, opens the
 * session from the home fragment and captures the call screen's intent, after which each test
 * drives that VideoChatActivity in its own way. joinWithCoach plays the coach's side by connecting
 * a second session to the room id the app wrote on the appointment. The fields carry ids, the
 * launching activity and the intent from openCall into the tests, so openCall must run first in
 * each test.
 */
package co.zenrivel.zenrivel.videochat

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpDialog
import co.zenrivel.zenrivel.webview.WebFragment
import com.google.gson.JsonParser
import com.opentok.android.Publisher
import com.opentok.android.Session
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

/** Joining a session that is starting opens the in-app call with the coach's video, reports the client and the call's
 * network; help offers the coach's phone; ending it opens the session rating; the coach's messages show over it; back before it connects leaves it. */
@RunWith(RobolectricTestRunner::class)
class JoinVideoSessionTest {
    /**
     * The coach's user id, set by openCall and later used to connect as the coach and to address
     * the coach's message.
     */
    private var coach = 0
    /**
     * The signed-in member's id, read after signIn so that it is the record the app acts as.
     */
    private var me = 0
    /**
     * Id of the conversation between the member and the coach; its messages URL is attached to the
     * coach as participant.
     */
    private var conversation = 0
    /**
     * The main screen that launched the call, which later receives the call's result.
     */
    private lateinit var main: FragmentActivity
    /**
     * The intent that started the call screen; receiveResult pairs the result with it.
     */
    private lateinit var callIntent: Intent

    /** Opens the session of a coach (that started [startedMinutesAgo] minutes ago, for 30 minutes) from its details screen and starts the call screen it launches. */
    private fun openCall(grantAccess: Boolean = true, startedMinutesAgo: Long = 1, avatar: Boolean = true, links: String? = null): VideoChatActivity {
        AppTestSupport.backend()
        // The thumbnail link sits under the backend's base address and is used only when avatar is
        // true.
        val picture = mapOf("links" to mapOf("thumbnail" to mapOf("href" to "${AppTestSupport.backend()}/uploads/coach.png")))
        coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "first_name" to "Casey", "roles" to listOf("coach"),
            "avatar" to if (avatar) picture else null, "phone" to "+15550100")).get("id").asInt
        AppTestSupport.signIn()
        me = AppTestSupport.member().get("id").asInt
        conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach), "user_id" to me)).get("id").asInt
        // deepCopy keeps the added links off the stored user, so only the session's embedded
        // participant and creator carry the conversation link.
        val participant = BackendStandIn.store.find("users", coach)!!.deepCopy().apply {
            add("links", JsonParser.parseString("""{"conversation": {"href": "${BackendStandIn.url}/conversations/$conversation/messages"}}"""))
        }
        // With the default of 1, start is one minute ago and the 30-minute session ends in 29
        // minutes.
        val start = Instant.now().minus(startedMinutesAgo, ChronoUnit.MINUTES)
        val session = BackendStandIn.seed("appointments", mapOf(
            "participant_id" to coach, "starts_at" to BackendStore.format(start), "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)),
            "title" to "Session with Casey Coach", "requested_length" to 30, "participant" to participant, "creator" to participant, "call_id" to 0,
            "links" to links?.let { JsonParser.parseString(it) },
        ), me).get("id").asInt
        main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // Both single() calls fail if more than one fragment is present, so this expects the host
        // to hold only the home fragment.
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigateToAppointment(session, null, null)
        AppTestSupport.waitUntil(what = "the session") { AppTestSupport.texts(main).any { "Casey Coach" in it } }

        shown(main, "Join session").press()

        // Peeking leaves the intent in place, so nextStartedActivity can take it on the next line.
        AppTestSupport.waitUntil(what = "the call screen") { shadowOf(main).peekNextStartedActivity() != null }
        callIntent = shadowOf(main).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, callIntent.component!!.className)
        // Permissions are granted after the intent is taken but before the activity is built, so
        // the new screen has them from creation; with grantAccess false they stay withheld.
        if (grantAccess) shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        return Robolectric.buildActivity(VideoChatActivity::class.java, callIntent).setup().get()
    }

    /** Joins from the waiting room; the coach joins the call's room from another device and sends video. */
    private fun joinWithCoach(call: VideoChatActivity) {
        // shown only checks that a view is visible, so the wait first requires the button to be
        // enabled before it is pressed.
        AppTestSupport.waitUntil(what = "the waiting room") { views(call).any { it.text == "Join session" && it.isShown && it.isEnabled } }
        shown(call, "Join session").press()
        AppTestSupport.waitUntil(what = "the waiting message") { "Waiting for your coach" in AppTestSupport.texts(call) }
        // The room id is read from the only appointment record after the waiting message appears.
        val room = BackendStandIn.records("appointments").single().get("call_session_id").asString
        // A second Session built on that room, connected with the coach's user id and publishing a
        // stream, plays the coach's device.
        Session.Builder(call, "stand-in", room).build().apply { connect("userid=$coach"); publish(Publisher.Builder(call).build()) }
    }

    @Test
    fun theCoachsVideoShowsAndTheCallIsReported() {
        val call = openCall(avatar = false)
        joinWithCoach(call)

        val coachVideo = call.findViewById<ViewGroup>(R.id.partner_remote_video)
        AppTestSupport.waitUntil(what = "the coach's video") { coachVideo.isShown && coachVideo.childCount == 1 && coachVideo.getChildAt(0).isShown }
        AppTestSupport.waitUntil(what = "the waiting message to go") { !call.findViewById<View>(R.id.partner_status_layout).isShown }
        // The session ends in 29 minutes, shown as hours and minutes left.
        call.findViewById<TextView>(R.id.appointment_remaning_time).also { assertEquals(true, it.isShown && it.text.matches(Regex("0:2[89] remaining"))) }
        assertEquals("Camera on", call.findViewById<View>(R.id.enable_disable_camera).contentDescription)
        // Both reports reach the backend records after the call starts, so each is polled for
        // rather than asserted once.
        AppTestSupport.waitUntil(what = "the call's client info") { BackendStandIn.records("appointments").single().has("member_client_info") }
        AppTestSupport.waitUntil(what = "the call's network stats") { BackendStandIn.records("call_events").any { it.get("event_name")?.asString == "call_network_stats" } }
    }

    @Test
    fun endingTheCallOpensTheSessionRating() {
        // Twenty minutes in, the session is still running, with ten minutes left.
        val call = openCall(startedMinutesAgo = 20)
        joinWithCoach(call)
        AppTestSupport.waitUntil(what = "the coach's video") { call.findViewById<ViewGroup>(R.id.partner_remote_video).childCount == 1 }

        call.findViewById<View>(R.id.end_the_session).also { assertEquals(true, it.isShown) }.press()

        AppTestSupport.waitUntil(what = "the call screen to close") { call.isFinishing }
        val result = shadowOf(call).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        // The call screen's result is handed to main by hand, paired with the launching intent,
        // and the wait below then expects a resumed WebFragment.
        shadowOf(main).receiveResult(callIntent, Activity.RESULT_OK, result)
        AppTestSupport.waitUntil(what = "the session rating") {
            main.supportFragmentManager.fragments.single().childFragmentManager.fragments.any { it is WebFragment && it.isResumed }
        }
        // The result carries the feedback URL, and it must be the post_session page.
        assertEquals(true, "post_session" in result.getStringExtra("SESSION_FEEDBACK_URL_KEY")!!)
    }

    @Test
    fun helpDuringTheCallOffersTheCoachsPhone() {
        val call = openCall()
        joinWithCoach(call)

        shown(call, "Need help?").press()
        AppTestSupport.waitUntil(what = "the help dialog") { call.supportFragmentManager.fragments.any { it is VideoChatHelpDialog && it.view != null } }
        val dialog = call.supportFragmentManager.fragments.filterIsInstance<VideoChatHelpDialog>().single()
        views(dialog.requireView()).single { it.text == "Call your coach by phone" && it.isShown && it.isEnabled }.press()

        AppTestSupport.waitUntil(what = "the dialer") { shadowOf(call).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }
        // Replacing + with %2B makes the check pass whether the dial URI kept the plus or encoded
        // it: tel:+15550100 and tel:%2B15550100 both become tel:%2B15550100.
        assertEquals("tel:%2B15550100", shadowOf(call).nextStartedActivity.data.toString().replace("+", "%2B"))
    }

    @Test
    fun aCallThatCannotBeHadShowsTheErrorAndClosingItLeaves() {
        // The session's call link points at /calls/999999, an id no test seeds.
        val call = openCall(links = """{"call": {"href": "${AppTestSupport.backend()}/calls/999999"}}""")
        AppTestSupport.waitUntil(what = "the error") { call.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG")?.view != null }
        // The error alone must not close the screen; only the Close press that follows does.
        assertEquals(false, call.isFinishing)

        // The tagged fragment is cast to DialogFragment to reach requireView and search its
        // buttons.
        views((call.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") as androidx.fragment.app.DialogFragment).requireView())
            .single { it.text == "Close" && it.isShown }.press()

        AppTestSupport.waitUntil(what = "the call screen to close") { call.isFinishing }
    }

    /** A message the coach sends during the call, as the app's event bus hands it on (its push dispatcher is left out of the build), shows in the overlay. */
    @Test
    fun coachsMessageDuringTheCallShowsTheOverlay() {
        val call = openCall()
        val chat = call.supportFragmentManager.fragments.filterIsInstance<VideoChatFragment>().single()
        // This test needs only the connection, and the coach's side is never started.
        AppTestSupport.waitUntil(what = "the call to connect") { chat.model.isInCall }
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "Running five minutes late", "read_by_recipient" to false, "created_at" to BackendStore.now()))
        val url = "${BackendStandIn.url}/conversations/$conversation/messages"
        // Fetching the seeded message through the app's own message API yields the message object
        // the app parses from the backend, which the event then carries.
        val message = runBlocking { ServiceLocator2.getService().messageRepository.messageApi.getMessages(url, 1) }.messages.single()

        thread { com.datadog.android.rum.tracking.a_2.L(NewChatMessage(message)) }

        AppTestSupport.waitUntil(what = "the message overlay") { "Running five minutes late" in AppTestSupport.texts(call) }
        assertNotEquals("no full-screen progress covers the call", true, chat.model.loading.value)
    }

    /** Back before the call connects ends the call and leaves the call screen. */
    @Test
    fun backBeforeTheCallConnectsLeaves() {
        // Camera and microphone permissions are withheld here.
        val call = openCall(grantAccess = false)
        call.onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the call screen to close") { call.isFinishing }
    }

    /**
     * Returns the first shown TextView with exactly that text, and throws if there is none.
     */
    private fun shown(activity: Activity, text: String): TextView = views(activity).first { it.text == text && it.isShown }

    private fun views(activity: Activity) = views(activity.window.decorView)

    /**
     * A depth-first walk that keeps only TextViews; Buttons are included because Button extends
     * TextView, which is how buttons are found by their label.
     */
    private fun views(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()
}
