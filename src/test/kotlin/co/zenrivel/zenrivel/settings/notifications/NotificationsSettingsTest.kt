/*
 * Signs in with SMS off and opens the notifications row of the settings menu. It checks that the
 * SMS label is shown, presses the switch and waits for sms_enabled to read true on the stored
 * member.
 */
package co.zenrivel.zenrivel.settings.notifications

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings menu's notifications row shows the member's SMS opt-in; switching it on saves it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsTest {

    @Test
    fun switchingSmsOnSavesTheOptIn() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("sms_enabled" to false))
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).press()
        val row = { main.findViewById<RecyclerView>(R.id.settings_list)?.findViewHolderForAdapterPosition(SettingsViewModel.Settings.NOTIFICATIONS.ordinal) }
        AppTestSupport.waitUntil(what = "the settings menu") { row() != null }
        row()!!.itemView.press()
        // The lookup runs again on each call, so the switch finally pressed is the one in the view
        // tree at that moment.
        val sms = { main.findViewById<SwitchCompat>(R.id.switch_view) }
        AppTestSupport.waitUntil(what = "the SMS switch") { sms()?.isShown == true }
        // switch_view is a generic id, so the shown label is what ties the switch that was found
        // to text message reminders.
        assertTrue("Text message reminders" in AppTestSupport.texts(main.window.decorView, shownOnly = true))

        sms().press()

        AppTestSupport.waitUntil(what = "the opt-in to be saved") {
            // Sign-in set the opt-in to false, so the wait ends only once the member read back
            // holds the saved value.
            AppTestSupport.member().get("sms_enabled").asBoolean
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
