/*
 * Handles the two learn-more links by logging an analytics click and then opening an
 * AiPreferencesInfoDialog in the fragment's child fragment manager. Action 0 opens it for session
 * insights and any other value for personalized AI experiences, and both use the tag
 * "AiPreferencesDialog".
 */
package co.zenrivel.zenrivel.settings.aipreferences

import android.os.Bundle
import android.view.View

class AiPreferencesClickListener(val fragment: AiPreferencesFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {

            0 -> {
                fragment.analytics.trackClick("Learn More Session Insights Preference", "Ai Preferences Settings", "AI Preferences Dialog")

                val dialogType = AiPreferencesDialogType.RECORD_FOR_SESSION_INSIGHTS
                // The type's int goes under TYPE_KEY, which the dialog reads in onViewCreated and
                // matches against its enum entries.
                val dialog = AiPreferencesInfoDialog().apply { arguments = Bundle().apply { putInt("TYPE_KEY", dialogType.type) } }
                dialog.show(fragment.childFragmentManager, "AiPreferencesDialog")
            }

            else -> {
                fragment.analytics.trackClick("Learn More Personalized AI Experience", "Ai Preferences Settings", "AI Preferences Dialog")

                val dialogType = AiPreferencesDialogType.PERSONALIZED_AI_EXPERIENCES
                val dialog = AiPreferencesInfoDialog().apply { arguments = Bundle().apply { putInt("TYPE_KEY", dialogType.type) } }

                dialog.show(fragment.childFragmentManager, "AiPreferencesDialog")
            }
        }
    }

}
