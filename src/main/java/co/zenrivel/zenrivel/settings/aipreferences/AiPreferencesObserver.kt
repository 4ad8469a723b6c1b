/*
 * Takes each LiveData value for AiPreferencesFragment and writes it into the fragment's binding.
 * The magic number given at construction fixes, once and for all, which of the two handlers invoke
 * dispatches to. Both handlers read fragment.binding at call time through !!, so they throw if the
 * binding is null when a value arrives.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import android.view.View

/**
 * LiveData observers for [AiPreferencesFragment].
 *
 * [magic] selects what the observed value is:
 *
 * - `0` — the loading flag (shows or hides the loading indicator)
 * - otherwise — an [AiPreferencesViewState] (drives the switches and the personalized AI controls)
 */
internal class AiPreferencesObserver(
    private val fragment: AiPreferencesFragment,
    private val magic: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (magic) {
            // Any magic other than 0 casts the value to AiPreferencesViewState, so an observer
            // built with the wrong number fails with a ClassCastException on its first value.
            0 -> onLoadingChanged(value as Boolean?)
            else -> onViewStateChanged(value as AiPreferencesViewState)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value throws at isLoading!!, just as a null binding does.
        fragment.binding!!.loadingIndicator.visibility =
            if (isLoading!!) View.VISIBLE else View.GONE
    }

    private fun onViewStateChanged(viewState: AiPreferencesViewState) {
        fragment.binding!!.sessionInsightsSwitch.isChecked = viewState.sessionInsightsEnabled
        fragment.binding!!.personalizedSwitch.isChecked = viewState.aiPersonalizationEnabled
        // Each branch changes only the views it names, and other views keep whatever an earlier
        // state set; for example, DISABLED leaves the switch visible because ENABLED made it so.
        when (viewState.aiPersonalizationButtonState) {
            AiPersonalizationButtonState.ENABLED -> {
                fragment.binding!!.personalizedSwitch.visibility = View.VISIBLE
                fragment.binding!!.personalizedSwitch.isEnabled = true
                fragment.binding!!.personalizedLearnMore.visibility = View.VISIBLE
                fragment.binding!!.personalizedAiConsentDescription.visibility = View.GONE
            }
            AiPersonalizationButtonState.DISABLED -> {
                fragment.binding!!.personalizedSwitch.isEnabled = false
                fragment.binding!!.personalizedLearnMore.visibility = View.GONE
                fragment.binding!!.personalizedAiConsentDescription.visibility = View.VISIBLE
            }
            AiPersonalizationButtonState.HIDDEN -> {
                fragment.binding!!.aiPreferencesGroup.visibility = View.GONE
            }
        }
    }
}
