/*
 * Opens the AI preferences screen through a link built on the backend's URL, for a member signed
 * in with allow_call_recording and lighthouse_enabled set. The test checks the session insights
 * switch label, then opens and closes the Learn more explanation. Finally it taps the AI
 * personalization row and waits until the member's consent_to_ai_personalization reads true.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The AI preferences screen labels its two switches; "Learn more" under AI personalization explains it, and
 * switching personalization on saves the consent.
 */
@RunWith(RobolectricTestRunner::class)
class AiPreferencesTest {

    @Test
    fun switchingPersonalizationOnSavesTheConsent() {
        // backend() returns the base URL that the link's path is appended to.
        val url = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("allow_call_recording" to true, "lighthouse_enabled" to true))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/session_insights_settings_view"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get())
        AppTestSupport.waitUntil(what = "the AI preferences") { AsyncTestSupport.shown(main, "AI personalization") != null }
        // The switch's own text is its label, compared exactly.
        assertEquals("Session insights", main.findViewById<SwitchMaterial>(R.id.session_insights_switch).text)

        main.findViewById<TextView>(R.id.personalized_learn_more).apply { assertEquals("Learn more", text) }.press()
        AppTestSupport.waitUntil(what = "the personalization explained") {
            AsyncTestSupport.shown(main, "Let AI coaching use what you share to personalize your experience.") != null
        }
        // The explanation shows in a dialog. Pressing back on Robolectric's latest dialog closes
        // it, so the following tap reaches the screen beneath.
        @Suppress("DEPRECATION") ShadowDialog.getLatestDialog().onBackPressed()
        AsyncTestSupport.tap(main, "AI personalization")

        // The value is read back from the member record, so the wait passes only once the backend
        // holds the consent.
        AppTestSupport.waitUntil(what = "the consent to be saved") { AppTestSupport.member().get("consent_to_ai_personalization")?.asBoolean == true }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
