package co.zenrivel.zenrivel.network

import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A9: a session about to expire is refreshed before use; a call the backend refuses with 401 is refreshed and sent once more. */
@RunWith(RobolectricTestRunner::class)
class SessionRefreshTest {

    companion object {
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
        assertNotEquals(old, TokenStorage.get().authToken.accessToken)
        assertEquals(TokenStorage.get().authToken.accessToken, BackendStandIn.store.accessTokens.keys.single())
    }

    @Test
    fun sessionAboutToExpireIsRefreshedBeforeUse() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val storage = TokenStorage.get()
        val token = storage.authToken
        storage.saveSession(token.copy(createdAt = System.currentTimeMillis() / 1000 - token.expiresIn + 3), storage.clusterConfigAlias)

        val used = runBlocking { SharedInstances.instance.getAccessToken() }
        assertNotEquals(token.accessToken, used)
        assertEquals(storage.authToken.accessToken, used)
    }
}
