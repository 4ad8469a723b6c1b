package co.zenrivel.zenrivel.network

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import backend.BackendStandIn

/** An expired session is refreshed on the way in; a session the backend refuses (401, refresh refused) signs out. */
@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    /** Makes the stored session expired on the device. */
    private fun expire() {
        val storage = TokenStorage.get()
        storage.saveSession(storage.authToken.copy(createdAt = storage.authToken.createdAt - 10_000), storage.clusterConfigAlias)
    }

    @Test
    fun expiredSessionIsRefreshed() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val old = TokenStorage.get().authToken.accessToken
        expire()

        val main = AppTestSupport.next(AppTestSupport.launch().get()) as MainNavGraphActivity
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        assertNotEquals(old, TokenStorage.get().authToken.accessToken)
    }

    @Test
    fun refusedSessionSignsOutAndRestarts() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        BackendStandIn.reset() // the backend forgets the session: its access and refresh tokens are refused

        val splash = AppTestSupport.launch().get()
        AppTestSupport.waitUntil(what = "the sign-out") { TokenStorage.get().authToken == null }
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == MainNavGraphActivity::class.java.name && it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 })
    }
}
