/*
 * Opens the session insights settings through a view link on the address backend() returned, with
 * call recording allowed at sign-in. It then turns the switch off and waits for the stored member
 * to show recording disallowed.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session insights settings link opens the call-recording consent; switching it off withdraws the consent. */
@RunWith(RobolectricTestRunner::class)
class SessionInsightsLinkTest {

    @Test
    fun theLinkOpensTheConsentAndSwitchingOffWithdrawsIt() {
        val url = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("allow_call_recording" to true))
        // The link shares the host that backend() returned, so the app handles it as one of its
        // own addresses.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/session_insights_settings_view"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity
        val switch = { main.findViewById<SwitchMaterial>(R.id.session_insights_switch) }
        // The switch lambda looks the view up again on each call. The wait needs the switch both
        // shown and checked, which holds only because sign-in allowed call recording.
        AppTestSupport.waitUntil(what = "the session insights switch") { switch()?.isShown == true && switch().isChecked }

        switch().press()

        AppTestSupport.waitUntil(what = "the consent to be withdrawn") {
            // member() is called on every pass, so the check sees the value the switch saved.
            !AppTestSupport.member().get("allow_call_recording").asBoolean
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
