package co.zenrivel.zenrivel.ixvetor

import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An async coaching member opens the app on the async coaching home, whose inbox shows the coach's unread
 * message; tapping it opens the message, dated, and marks it read. An item the app can't open says so. The
 * toolbar's avatar opens Settings.
 */
@RunWith(RobolectricTestRunner::class)
class IxveTorInboxTest {

    /**
     * Seeds an unviewed timeline row for member me, with the coach as its actor; the title is the
     * text a test taps, and link becomes links.cta_deep_link_url.href, which is what the app
     * follows on that tap.
     */
    private fun seedInboxItem(me: Int, coach: Int, title: String, link: String) = BackendStandIn.seed("timeline", mapOf(
        "type" to "timeline_artifact", "artifact_id" to 7, "artifact_type" to "message", "subtype" to "text",
        "created_at" to "2026-01-06T10:00:00.000Z", "actor_id" to coach, "actor" to "coach", "duration" to null,
        "annotate_for" to null, "image_url" to null, "viewed" to false, "is_viewed" to false, "title" to title,
        "thumbnail_text" to null, "links" to mapOf("cta_deep_link_url" to mapOf("href" to link)),
    ), me)

    /** Signs in an async coaching member and seeds a coach; returns both ids. */
    private fun memberAndCoach(): Pair<Int, Int> {
        // Called before any coach is seeded or anyone signs in.
        AppTestSupport.backend()
        val coach = AsyncTestSupport.coach("Dana Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging")))
        return AppTestSupport.member().get("id").asInt to coach
    }

    @Test
    fun tappingTheCoachsMessageOpensIt() {
        val (me, coach) = memberAndCoach()
        // The coach comes first and the member last; the returned id goes into the link below.
        val conversation = AsyncTestSupport.conversation(coach, "Dana Coach", me)
        val message = BackendStandIn.seed("messages", mapOf(
            "conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me, "read_by_recipient" to false,
            "body" to "Try the breathing exercise", "created_at" to "2026-01-06T10:00:00.000Z",
        )).get("id").asLong
        // The link names both the conversation and the message, so the tap should land on this
        // exact message.
        seedInboxItem(me, coach, "Great progress this week", "zenrivel://member/messages_view?conversation_id=$conversation&message_id=$message")
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the inbox") { "Inbox" in AppTestSupport.texts(main) }
        // The toolbar avatar must open Settings, recognised by its video call entry; the back
        // press then returns to the inbox so the item can be tapped.
        main.findViewById<View>(R.id.ac_toolbar_avatar).press()
        AppTestSupport.waitUntil(what = "Settings") { AsyncTestSupport.shown(main, "Video call preferences") != null }
        (main as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        AsyncTestSupport.tap(main, "Great progress this week")

        AppTestSupport.waitUntil(what = "the coach's message") { AsyncTestSupport.shown(main, "Try the breathing exercise") != null }
        // The date line may occur more than once in the view tree, so distinct() lets every copy
        // pass as long as all of them show the one date, taken from the message's created_at.
        val dateLine = AppTestSupport.texts(main).filter { it.startsWith("Sent ") }
        assertEquals(listOf("Sent January 6, 2026"), dateLine.distinct())
        // Marking read reaches the backend only after the message is shown, so this polls the only
        // message record; single() fails if a second message was created.
        AppTestSupport.waitUntil(what = "the message to be marked read") {
            BackendStandIn.records("messages").single().get("read_by_recipient").asBoolean
        }
    }

    @Test
    fun anItemTheAppCantOpenSaysSo() {
        val (me, coach) = memberAndCoach()
        // The path in this link has no screen in the app, which is what brings up the unavailable
        // sheet.
        seedInboxItem(me, coach, "A new kind of message", "zenrivel://member/hologram_view")
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        // The member's first visit (this test runs first: JUnit's default order) shows the tip on the Create button once, and stores it as seen.
        AppTestSupport.waitUntil(what = "the tip") {
            // The tip is a popup window rather than part of the activity's views, so it is found
            // through the application's latest popup, which must be showing and must contain the
            // tip's text.
            shadowOf(main.application).latestPopupWindow?.let { it.isShowing && "Message your coach" in AppTestSupport.texts(it.contentView) } == true
        }
        // The seen flag is matched as raw JSON text inside the member's ux_state.
        AppTestSupport.waitUntil(what = "the tip stored as seen") { AppTestSupport.member().get("ux_state").toString().contains("\"seen\":true") }

        AsyncTestSupport.tap(main, "A new kind of message")

        AppTestSupport.waitUntil(what = "the unavailable sheet") {
            AsyncTestSupport.shown(main, "This feature is not available in this version of the app.") != null
        }
        // The sheet's title must show as well as its body text.
        assertTrue(AsyncTestSupport.shown(main, "Not available") != null)
    }

    @After fun endSession() = AppTestSupport.endSession()
}
