/*
 * Signs in a member whose language is German and whose content in other languages is hidden. It
 * reaches the language screen through the settings menu, taps the option's label and waits for the
 * stored member to show the option on.
 */
package co.zenrivel.zenrivel.settings.language

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.settings.SettingsViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings menu's language row opens the language screen with its switch for content in other languages; switching it on saves it. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingsTest {

    @Test
    fun switchingAutomaticTranslationOnSavesIt() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("language" to "de", "show_nonlocalized_content" to false))
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).press()
        // As in the other settings tests, the row position is the enum constant's ordinal, so the
        // menu must list its rows in that order.
        val row = { main.findViewById<RecyclerView>(R.id.settings_list)?.findViewHolderForAdapterPosition(SettingsViewModel.Settings.LANGUAGE.ordinal) }
        AppTestSupport.waitUntil(what = "the settings menu") { row() != null }
        row()!!.itemView.press()
        AppTestSupport.waitUntil(what = "the language screen") {
            // Only shown texts count, so the wait ends once both the title and the option are
            // visible, not merely inflated.
            AppTestSupport.texts(main.window.decorView, shownOnly = true).containsAll(listOf("Language", "Show content in other languages"))
        }

        // The test expects a tap on the label to flip the setting. Starting from false makes a
        // true reading proof of the change.
        AppTestSupport.tap(main.window.decorView, "Show content in other languages")

        AppTestSupport.waitUntil(what = "the setting to be saved") {
            AppTestSupport.member().get("show_nonlocalized_content").asBoolean
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
