/*
 * Routes IME editor actions from a text field to either the search screen or the reset screen,
 * chosen by the kind given at construction. Kind 0 treats the fragment as a SearchResultsFragment
 * and reacts only to the search action. Any other kind treats it as a ResetFragment and reacts
 * only to the done action. A fragment of the other type throws ClassCastException.
 */
package co.zenrivel.zenrivel.discover.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import co.zenrivel.zenrivel.home.reset.ResetFragment
import co.zenrivel.zenrivel.home.reset.ResetViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

class SearchEditorActionListener(private val fragment: LoadingFragment<*, *>, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        return when (kind) {
            0 -> search(fragment as SearchResultsFragment, i)
            else -> submitReset(i, fragment as ResetFragment)
        }
    }

    companion object {
        fun submitReset(textAction: Int, fragment: ResetFragment): Boolean {
            // Returning false leaves other actions to the default
            // handling.
            if (textAction != EditorInfo.IME_ACTION_DONE) return false
            (fragment.model as ResetViewModel).submitEmail()
            return true
        }

        fun search(fragment: SearchResultsFragment, textAction: Int): Boolean {
            if (textAction != EditorInfo.IME_ACTION_SEARCH) return false
            val performSearch: SearchResultsViewModel2 = (fragment.model as SearchResultsViewModel2)
            performSearch.performSearch()
            // Clearing focus after the search starts takes the cursor out of the input once the
            // query is submitted.
            fragment.binding!!.searchInput.clearFocus()
            return true
        }
    }
}
