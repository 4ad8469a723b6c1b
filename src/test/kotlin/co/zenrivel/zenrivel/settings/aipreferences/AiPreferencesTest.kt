package co.zenrivel.zenrivel.settings.aipreferences

import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I3: the AI preferences screen's model shows the member's settings; switching personalization on saves the consent. */
@RunWith(RobolectricTestRunner::class)
class AiPreferencesTest {

    @Test
    fun switchingPersonalizationOnSavesTheConsent() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("allow_call_recording" to true, "lighthouse_enabled" to true))
        val model = AiPreferencesViewModel()
        AppTestSupport.waitUntil(what = "the preferences") { model.viewState.value != null }
        assertEquals(AiPreferencesViewState(true, false, AiPersonalizationButtonState.ENABLED), model.viewState.value)

        model.onAiPersonalizationEnabledChanged(true)

        AppTestSupport.waitUntil(what = "the consent to be saved") { model.viewState.value!!.aiPersonalizationEnabled }
        val me = AppTestSupport.member()
        assertEquals(true, me.get("consent_to_ai_personalization").asBoolean)
    }
}
