package co.zenrivel.zenrivel.network

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.network.apis.UserApi
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A session about to expire is refreshed before use; a call the backend refuses with 401 is refreshed and sent once more. */
@RunWith(RobolectricTestRunner::class)
class SessionRefreshTest {

    companion object {
        /**
         * Runs once, before any test of the class.
         */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun refusedAccessTokenIsRefreshedAndTheCallRetried() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val old = TokenStorage.get().authToken.accessToken
        synchronized(BackendStandIn.store) { BackendStandIn.store.accessTokens.clear() } // still valid on the device, refused by the backend

        val main = AppTestSupport.next(AppTestSupport.launch().get()) as MainNavGraphActivity
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
        // Reaching the main fragment with a different token means the refused call was refreshed
        // and retried rather than ending the session.
        assertNotEquals(old, TokenStorage.get().authToken.accessToken)
        // After the refresh the backend holds exactly one access token, the new one stored on the
        // device.
        assertEquals(TokenStorage.get().authToken.accessToken, BackendStandIn.store.accessTokens.keys.single())
    }

    /** Calls refused at once (the splash sends its calls together) wait for one refresh: the member stays signed in. */
    @Test
    fun callsRefusedTogetherShareOneRefresh() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        synchronized(BackendStandIn.store) { BackendStandIn.store.accessTokens.clear() }
        val userApi = NetworkClientHolder.getClient().retrofit.create(UserApi::class.java)
        // The latch holds all six workers until countDown, so their calls reach the backend
        // together and are refused at about the same time.
        val start = CountDownLatch(1)
        val pool = Executors.newFixedThreadPool(6)
        // Each worker fetches the member with me(true) and blocks on the reply; a call whose retry
        // fails makes get() below throw.
        val calls = (1..6).map { pool.submit(Callable { start.await(); userApi.me(true).blockingGet().user.email }) }
        start.countDown()

        calls.forEach { assertEquals(AppTestSupport.EMAIL, it.get()) }
        pool.shutdown()
        shadowOf(Looper.getMainLooper()).idle() // a refused refresh's LogoutEvent is handled on the main thread
        // A single shared refresh leaves exactly one backend token, equal to the device's.
        // authToken is read null-safely because a sign-out would have cleared it.
        assertEquals(TokenStorage.get().authToken?.accessToken, BackendStandIn.store.accessTokens.keys.single())
    }

    @Test
    fun sessionAboutToExpireIsRefreshedBeforeUse() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val storage = TokenStorage.get()
        val token = storage.authToken
        // Backdates createdAt so that only 3 seconds of the token's lifetime remain: with
        // expiresIn 3600, createdAt becomes now minus 3597 seconds.
        storage.saveSession(token.copy(createdAt = System.currentTimeMillis() / 1000 - token.expiresIn + 3), storage.clusterConfigAlias)

        // Asking for a token must refresh first and return the new access token, which is also the
        // one now stored.
        val used = runBlocking { SharedInstances.instance.getAccessToken() }
        assertNotEquals(token.accessToken, used)
        assertEquals(storage.authToken.accessToken, used)
    }
}
