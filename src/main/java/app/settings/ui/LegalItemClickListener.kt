package app.settings.ui

import co.zenrivel.zenrivel.settings.legal.SettingsLegalFragment
import androidx.navigation.fragment.findNavController

/** Kinds 0 to 2 are the legal rows (terms, privacy, licences); kind 3 is the toolbar's back. */
class LegalItemClickListener(val fragment: SettingsLegalFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        val model = fragment.model
        when (kind) {
            0 -> model.onTermsOfServiceClicked()
            1 -> model.onPrivacyPolicyClicked()
            2 -> model.onThirdPartyLicensesClicked()
            else -> fragment.findNavController().popBackStack()
        }
    }
}
