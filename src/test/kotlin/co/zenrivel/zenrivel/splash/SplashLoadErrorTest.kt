/*
 * Signs in a member whose record makes /users/me fail and waits for the tagged error dialog on the
 * splash. It then repairs the record and presses the dialog's primary button to show that the
 * retry reaches the hand-off.
 */
package co.zenrivel.zenrivel.splash

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the splash can't load the member, the shared error dialog offers a retry, which loads again. */
@RunWith(RobolectricTestRunner::class)
class SplashLoadErrorTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun failedLoadShowsErrorDialogAndRetryLoadsAgain() {
        AppTestSupport.backend()
        // A member record the stand-in can't render: /users/me answers 500.
        AppTestSupport.signIn(mapOf("organization_id" to "none"))
        // The cast gives access to supportFragmentManager, where the dialog is found by its tag.
        val splash = AppTestSupport.launch().get() as FragmentActivity
        var dialog: GenericDialog? = null
        AppTestSupport.waitUntil(what = "the error dialog") {
            dialog = splash.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") as GenericDialog?
            dialog?.view != null
        }
        // The splash must stay open while the error shows, because finishing here would mean it
        // handed on despite the failed load.
        assertFalse(splash.isFinishing)
        assertEquals("Something went wrong", dialog!!.requireView().findViewById<TextView>(R.id.generic_dialog_title).text.toString())

        // Setting organization_id to 1 on the only user record lets the next load succeed, so the
        // retry has a record to load.
        BackendStandIn.store.update(BackendStandIn.records("users").single(), JsonObject().apply { addProperty("organization_id", 1) })
        dialog!!.requireView().findViewById<View>(R.id.generic_dialog_primary_button).press()
        AppTestSupport.waitUntil(what = "the splash to load and hand on") { splash.isFinishing }
    }
}
