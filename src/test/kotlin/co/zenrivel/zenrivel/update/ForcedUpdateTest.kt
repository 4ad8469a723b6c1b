package co.zenrivel.zenrivel.update

import co.zenrivel.zenrivel.AppTestSupport.press
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A mobile configuration that needs a newer version sends the splash to the forced update, which opens the store. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun unsupportedVersionBlocksTheAppAndOpensTheStore() {
        AppTestSupport.backend()
        BackendStandIn.seed("mobile_configuration", mapOf("android_min_supported_version" to "999.0.0"))
        val activity = AppTestSupport.launch().get()
        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        AppTestSupport.waitUntil(what = "the forced update") { nav.currentDestination?.id == R.id.forcedUpdateFragment }
        // The screen says why the app stops here, and its button what it does.
        assertTrue(AppTestSupport.texts(activity.window.decorView, shownOnly = true).containsAll(listOf("Update required",
            "This version of the app is no longer supported. Update it to go on.")))
        val button = activity.findViewById<Button>(R.id.button)
        assertEquals("Update", button.text.toString())
        button.press()
        assertEquals("https://play.google.com/store/apps/details?id=co.zenrivel.zenrivel", shadowOf(activity).nextStartedActivity.dataString)
    }
}
