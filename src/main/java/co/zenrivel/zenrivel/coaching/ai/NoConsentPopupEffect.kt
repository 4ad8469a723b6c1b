/*
 * Shows the no-consent popup while the view state is a NoConsentError and hides it for every other
 * state.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.zenrivel.zenrivel.shared.viewmodels.NoConsentError
import co.zenrivel.zenrivel.shared.viewmodels.ViewState

fun updateNoConsentPopup(
    aiCoachingViewState: State<ViewState>,
    showNoConsentPopup: MutableState<Boolean>
) {
    showNoConsentPopup.value = aiCoachingViewState.value is NoConsentError
}
