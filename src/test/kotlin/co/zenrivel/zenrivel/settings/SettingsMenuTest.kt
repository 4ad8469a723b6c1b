/*
 * Launches the app signed in against the backend, waits for the Home header's avatar and presses
 * it. It then checks that the settings menu opened, by the video call preferences row's text and a
 * visible "Settings".
 */
package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home header's avatar opens the settings menu with its rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    @Test
    fun theAvatarOpensTheSettingsMenu() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }

        main.findViewById<View>(R.id.header_avatar_container).press()

        // The row text is read from the app's string resources, so the check follows the resource
        // and not a fixed literal.
        val row = main.getString(R.string.settings_video_call_preferences)
        AppTestSupport.waitUntil(what = "the settings menu") { row in AppTestSupport.texts(main) }
        // Checked only after the wait, and only among visible views.
        assertTrue("Settings" in AppTestSupport.texts(main.window.decorView, shownOnly = true))
    }

    @After fun endSession() = AppTestSupport.endSession()
}
