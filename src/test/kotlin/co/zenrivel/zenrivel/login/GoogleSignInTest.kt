package co.zenrivel.zenrivel.login

import androidx.lifecycle.MutableLiveData
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import com.google.android.gms.internal.mlkit_vision_face_bundled.d6
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A5: the id token Google's sign-in hands back is verified by the backend and signs in. Google's own sign-in is a device
 * service, and the screen needs the cluster's Google client id, which the tree doesn't hold: the test starts at the view model.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun googleIdTokenSignsIn() {
        AppTestSupport.backend()
        val user = BackendStandIn.seedUser("g@gmail.example", "", mapOf("login_method" to "google"))
        BackendStandIn.seed("google_identities", mapOf("id_token" to "google-id-token"), user.get("id").asInt)
        val authState = MutableLiveData(false)
        val model = SocialLoginViewModel(SocialLoginViewModel.SignInType.LOGIN, "g@gmail.example", authState)

        model.signInWithGoogle("google-id-token")

        AppTestSupport.waitUntil(what = "the signed-in state") { authState.value == true }
        assertNotNull(d6.a.tokenStore.authToken)
    }
}
