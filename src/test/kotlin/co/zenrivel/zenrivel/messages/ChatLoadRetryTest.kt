/*
 * Checks that the chat with the coach recovers after its first load fails. A seeded message whose
 * created_at is not a readable time makes the load fail and brings up the error dialog. The test
 * then gives the stored record a real timestamp and presses the dialog's primary button. That
 * second load must show the coach's message.
 */
package co.zenrivel.zenrivel.messages

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the chat with the coach can't load, the error's retry loads it again. */
@RunWith(RobolectricTestRunner::class)
class ChatLoadRetryTest {

    @Test
    fun aChatThatFailedToLoadLoadsOnRetry() {
        val (me, coach, conversation) = MessagesTestSupport.signInWithCoachConversation()
        // A message the app can't read: the chat's first load fails and the error offers a retry.
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "created_at" to "soon"))
        // Opening the chat through its link starts the first load as soon as the main screen is
        // up, so the failing message is met at once.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://member/messages_view?conversation_id=$conversation"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity
        // Filled in by the wait below, which polls until the fragment tagged ERROR_DIALOG_TAG
        // exists and has a view. Only then can its button be found and pressed.
        var dialog: GenericDialog? = null
        AppTestSupport.waitUntil(what = "the error dialog") {
            dialog = main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") as GenericDialog?
            dialog?.view != null
        }

        // Repairs the one stored message before the retry. With a current created_at the next load
        // can read it, so a shown message proves the retry really loaded again.
        BackendStandIn.store.update(BackendStandIn.records("messages").single(), JsonObject().apply { addProperty("created_at", backend.BackendStore.now()) })
        dialog!!.requireView().findViewById<View>(R.id.generic_dialog_primary_button).press()
        // The message text appears only after the retried load succeeds.
        AppTestSupport.waitUntil(what = "the coach's message") { "How did the week go?" in AppTestSupport.texts(main) }
    }
}
