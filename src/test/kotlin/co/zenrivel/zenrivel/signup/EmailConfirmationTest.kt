package co.zenrivel.zenrivel.signup

import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A7: the token from the e-mail's link confirms the account. Nothing routes the link to its screen yet (no destination
 * holds SignUpEmailConfirmationFragment), so the test starts at the screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun linkTokenConfirmsTheAccount() {
        AppTestSupport.backend()
        BackendStandIn.seedUser("new@example.org", "Secret123", mapOf("confirmed_at" to null, "confirmation_token" to "link-token"))

        val model = SignUpEmailConfirmationViewModel("link-token")

        AppTestSupport.waitUntil(what = "the confirmation") { !BackendStandIn.records("users").single().get("confirmed_at").isJsonNull }
        AppTestSupport.waitUntil(what = "the app's restart") { model.step.value == SignUpStep.primer }
    }
}
