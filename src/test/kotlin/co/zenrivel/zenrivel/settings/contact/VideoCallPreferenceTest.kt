/*
 * Signs in a member who prefers phone and opens settings from the Home header's avatar. It opens
 * the video-call preferences row, picks the Zoom entry, types a link and saves. It then checks the
 * stored member's preferred method and zoom_id.
 */
package co.zenrivel.zenrivel.settings.contact

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.contact.PreferenceAdapter
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the settings menu's video-call preferences, choosing Zoom and entering its link makes Zoom the preferred way to meet. */
@RunWith(RobolectricTestRunner::class)
class VideoCallPreferenceTest {

    @Test
    fun aZoomLinkBecomesThePreferredContactMethod() {
        AppTestSupport.backend()
        // Starting from phone makes the later move to zoom an observable change.
        AppTestSupport.signIn(mapOf("preferred_contact_method" to "phone", "phone" to "+1 555 0100"))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).press()
        // The row is taken at the position equal to the enum constant's ordinal. This relies on
        // the settings list keeping that enum's order.
        val row = { main.findViewById<RecyclerView>(R.id.settings_list)?.findViewHolderForAdapterPosition(SettingsViewModel.Settings.VIDEO_CALL_PREFERENCES.ordinal) }
        AppTestSupport.waitUntil(what = "the settings menu") { row() != null }
        row()!!.itemView.press()
        val methods = { main.findViewById<RecyclerView>(R.id.preference_list) }
        // Zoom's row is found by its item's dtoName rather than by a fixed position. The safe
        // calls yield null until the list and its adapter exist, which keeps the wait going.
        val zoom = { (methods()?.adapter as PreferenceAdapter?)?.items?.indexOfFirst { it.contactPreference.dtoName == "zoom" }?.let { methods().findViewHolderForAdapterPosition(it) } }
        AppTestSupport.waitUntil(what = "the contact methods") { zoom() != null }

        zoom()!!.itemView.press()
        AppTestSupport.waitUntil(what = "the link input") { main.findViewById<EditText>(R.id.input_data).isShown }
        main.findViewById<EditText>(R.id.input_data).setText("https://zoom.example.org/j/42")
        AppTestSupport.tap(main.window.decorView, "Save")

        AppTestSupport.waitUntil(what = "the preference to be saved") {
            AppTestSupport.member().get("preferred_contact_method").asString == "zoom"
        }
        // The saved link must come back exactly as it was typed.
        assertEquals("https://zoom.example.org/j/42", AppTestSupport.member().get("zoom_id").asString)
    }

    @After fun endSession() = AppTestSupport.endSession()
}
