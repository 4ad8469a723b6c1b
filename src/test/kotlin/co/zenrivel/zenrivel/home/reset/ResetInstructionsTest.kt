package co.zenrivel.zenrivel.home.reset

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A8: each reset screen finds the account's cluster and asks the web app to mail its instructions, then goes back to the
 * login with its message. No screen of the app opens the reset screens yet, so the test starts at their view model.
 */
@RunWith(RobolectricTestRunner::class)
class ResetInstructionsTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun eachScreenSendsItsInstructions() {
        AppTestSupport.backend()
        BackendStandIn.seedUser(AppTestSupport.EMAIL, AppTestSupport.PASSWORD)
        val screens = mapOf(
            ResetScreen.Password to R.string.password_reset_instructions,
            ResetScreen.Unlock to R.string.unlock_instructions,
            ResetScreen.Confirmation to R.string.confirmation_instructions,
        )
        screens.forEach { (screen, message) ->
            val model = ResetViewModel(screen)
            model.email = " Member@Example.org "
            model.submitEmail()
            AppTestSupport.waitUntil(what = "the way back to the login") { model.navigation.value != null }
            assertEquals(message, (model.navigation.value as ExitToLoginNavigation).exitMessage)
        }
        assertEquals(listOf("password", "unlock", "confirmation"), BackendStandIn.records("instructions").map { it.get("kind").asString })
    }

    @Test
    fun unknownEmailShowsTheError() {
        AppTestSupport.backend()
        val model = ResetViewModel(ResetScreen.Password)
        model.email = "nobody@example.org"
        model.submitEmail()
        AppTestSupport.waitUntil(what = "the error") { model.submitting.value == false }
        assertEquals(null, model.navigation.value)
        assertEquals(emptyList<Any>(), BackendStandIn.records("instructions"))
    }
}
