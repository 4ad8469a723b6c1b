package app.settings.ui

import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import legal.AboutAction
import legal.LegalAction
import legal.PrivacyPolicyAction
import legal.TermsOfServiceAction

/** The legal screen: each tapped row becomes the action the fragment navigates by. */
class LegalViewModel : BooleanViewModel() {
    val pendingChanged = SingleLiveEvent<LegalAction>()

    fun onTermsOfServiceClicked() {
        pendingChanged.value = TermsOfServiceAction
    }

    fun onPrivacyPolicyClicked() {
        pendingChanged.value = PrivacyPolicyAction
    }

    fun onThirdPartyLicensesClicked() {
        pendingChanged.value = AboutAction
    }
}
