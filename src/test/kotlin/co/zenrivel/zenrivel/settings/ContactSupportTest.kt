package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.support.request.RequestActivity

/**
 * The settings menu's "Contact support" row opens a support request at the help desk, which the local environment serves.
 * (The help center row opens the help desk's request list, which the app keeps closed while Espresso is on the class path, as under test.)
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {

    @Test
    fun contactSupportOpensASupportRequest() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).press()
        val list = { main.findViewById<RecyclerView>(R.id.settings_list) }
        AppTestSupport.waitUntil(what = "the settings menu") { list()?.adapter?.itemCount == SettingsViewModel.Settings.entries.size }
        list().scrollToPosition(SettingsViewModel.Settings.CONTACT_SUPPORT.ordinal)
        AppTestSupport.waitUntil(what = "the contact support row") { "Contact support" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }

        AppTestSupport.tap(main.window.decorView, "Contact support")

        AppTestSupport.waitUntil(what = "the support request") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(RequestActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @After fun endSession() = AppTestSupport.endSession()
}
