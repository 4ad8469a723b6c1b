/*
 * Handles focus changes with one of four behaviours chosen by the kind given at construction,
 * casting target to the type that branch needs. Kind 0 switches the preference view model between
 * editing and applying a pending selection. Kind 1 acts only when focus is lost. Kind 2 hides the
 * soft keyboard when focus is gained. Any other kind treats target as an array of edit texts.
 */
package app.contact

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import co.zenrivel.zenrivel.discover.search.SearchResultsFragment
import co.zenrivel.zenrivel.home.reset.ResetFragment
import co.zenrivel.zenrivel.settings.contact.VideoCallPreferenceFragment
import com.google.android.gms.internal.mlkit_vision_common.i2
import com.google.android.material.internal.ViewUtils

/** Focus-change listener bodies for several screens, chosen by [kind]. */
class FocusChangeHandler(
  val target: Any,
  val kind: Int,
) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, focused: Boolean) {
    // A kind that does not match the runtime type of target throws ClassCastException in its
    // branch.
    when (kind) {
      0 -> {
        val fragment = target as VideoCallPreferenceFragment
        if (focused) {
          (fragment.model as ContactPreferenceViewModel).showEditing()
        } else {
          (fragment.model as ContactPreferenceViewModel).applyPendingSelection()
        }
      }
      1 -> {
        if (!focused) {
          i2.G(target as SearchResultsFragment)
        }
      }
      2 -> {
        if (focused) {
          // Hide keyboard if user had it visible
          val token = view.windowToken
          (target as ResetFragment).requireContext().apply {
            // A view that is not attached to a window has no token, so nothing is hidden then.
            if (token != null) {
              val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
              imm.hideSoftInputFromWindow(token, 0)
            }
          }
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val inputs = target as Array<EditText>
        // The keyboard hides once none of the date inputs holds focus.
        if (inputs.none { it.hasFocus() }) ViewUtils.hideKeyboard(view, false)
      }
    }
  }
}
