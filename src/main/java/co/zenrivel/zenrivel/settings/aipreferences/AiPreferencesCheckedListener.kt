/*
 * Forwards a switch's checked state to the fragment's view model: action 0 goes to session
 * insights, any other value to AI personalization, and the button argument is unused.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import android.widget.CompoundButton

class AiPreferencesCheckedListener(val fragment: AiPreferencesFragment, val action: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {

            0 -> {
                fragment.model.onSessionInsightsEnabledChanged(isChecked)
            }

            else -> {
                fragment.model.onAiPersonalizationEnabledChanged(isChecked)
            }
        }
    }
}
