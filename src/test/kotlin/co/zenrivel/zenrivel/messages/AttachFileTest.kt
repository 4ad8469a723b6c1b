package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchMessages
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.navigate
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the chat with the coach, the upload dialog's file row picks any file and sends it; its cancel row closes it. */
@RunWith(RobolectricTestRunner::class)
class AttachFileTest {

    @Test
    fun aPickedFileIsSentAndCancelClosesTheDialog() {
        val (me, coach, conversation) = MessagesTestSupport.signInWithCoachConversation()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment
        home.navigate(LaunchMessages(coach))
        AppTestSupport.waitUntil(what = "the chat's attach button") { main.findViewById<View>(R.id.ivUploadImage)?.isShown == true }
        // The chat has no messages yet, and says how to begin.
        AppTestSupport.waitUntil(what = "the empty chat's invitation") {
            AppTestSupport.texts(main.window.decorView, shownOnly = true).containsAll(listOf("Start a conversation", "Send your coach a message to get started."))
        }

        fun shownDialog() = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { it as? UploadDialog }?.takeIf { it.dialog?.isShowing == true }
        fun openDialog(): UploadDialog {
            main.findViewById<View>(R.id.ivUploadImage).also { assertEquals("Attach a file", it.contentDescription) }.press()
            AppTestSupport.waitUntil(what = "the upload dialog") { shownDialog() != null }
            return shownDialog()!!
        }
        fun UploadDialog.row(text: String) = requireView().let { root ->
            (0 until (root as ViewGroup).childCount).map { root.getChildAt(it) as TextView }.single { it.text == text && it.isShown }
        }

        // Cancel closes the dialog without sending anything.
        openDialog().apply { row("Cancel").press() }
        AppTestSupport.waitUntil(what = "the dialog closed") { shownDialog() == null }

        // The file row opens the system picker for any type of file; the picked file is sent to the coach.
        openDialog().row("Choose a file").press()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "*/*"), listOf(picker.action, picker.type))
        // The picker hands back a content link to the file, as a document provider does.
        val file = File(main.cacheDir, "images/notes.pdf").apply { parentFile!!.mkdirs(); writeText("my notes") }
        val picked = FileProvider.getUriForFile(main, "co.zenrivel.zenrivel.fileprovider", file)
        shadowOf(main.contentResolver).registerInputStreamSupplier(picked) { file.inputStream() }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        AppTestSupport.waitUntil(what = "the attachment stored") { BackendStandIn.records("messages").any { it.has("attachment") } }
        val sent = BackendStandIn.records("messages").single()
        assertEquals(listOf(me, conversation, "notes.pdf"),
            listOf(sent.get("sender_id").asInt, sent.get("conversation_id").asInt, sent.get("attachment").asString.substringAfterLast('/')))
    }
}
