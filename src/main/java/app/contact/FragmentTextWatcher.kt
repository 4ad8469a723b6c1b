/*
 * Routes text edits from one of four screens to the matching view model, chosen by the integer
 * textWatcherType. Types 0 and 1 are handled in onTextChanged and types 2 and 3 in
 * afterTextChanged, so each type reacts in exactly one callback and an unknown type does nothing.
 * Each branch casts both the fragment and its model, so a type paired with the wrong fragment
 * throws ClassCastException.
 */
package app.contact

import android.text.Editable
import co.zenrivel.zenrivel.components.TextWatcherBase
import co.zenrivel.zenrivel.discover.search.SearchResultsFragment
import co.zenrivel.zenrivel.discover.search.SearchResultsViewModel2
import co.zenrivel.zenrivel.home.reset.FieldState
import co.zenrivel.zenrivel.home.reset.ResetFragment
import co.zenrivel.zenrivel.home.reset.ResetViewModel
import co.zenrivel.zenrivel.messages.MessagesFragment
import co.zenrivel.zenrivel.messages.MessagesViewModel
import co.zenrivel.zenrivel.settings.contact.VideoCallPreferenceFragment
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

internal class FragmentTextWatcher(
    private val fragment: LoadingFragment<*, *>,
    private val textWatcherType: Int,
) : TextWatcherBase() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (textWatcherType) {
            VIDEO_CALL_CUSTOM_VALUE -> {
                ((fragment as VideoCallPreferenceFragment).model as ContactPreferenceViewModel).apply {
                    this.setCustomValue(s.toString())
                }
            }
            SEARCH_RESULTS -> {
                ((fragment as SearchResultsFragment).model as SearchResultsViewModel2).apply {
                    searchQuery.value = s.toString()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (textWatcherType) {
            MESSAGES -> ((fragment as MessagesFragment).model as MessagesViewModel).apply {
                showError.value = MessagesViewModel.isNotBlank(s.toString())
            }
            RESET -> ((fragment as ResetFragment).model as ResetViewModel).apply {
                email = s.toString()
                // Each edit stores the raw text, rebuilds the field state with false and clears
                // displayText.
                fieldState.value = FieldState(s.toString(), false)
                displayText.value = null
            }
        }
    }

    companion object {
        /**
         * Private, so callers elsewhere pass the matching number directly.
         */
        private const val VIDEO_CALL_CUSTOM_VALUE = 0
        private const val SEARCH_RESULTS = 1
        private const val RESET = 2
        private const val MESSAGES = 3
    }
}
