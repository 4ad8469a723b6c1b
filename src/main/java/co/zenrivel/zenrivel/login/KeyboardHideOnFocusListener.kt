/*
 * Hides the soft keyboard when a watched view gains focus, using the fragment's context to reach
 * the input method service. Losing focus does nothing.
 */
package co.zenrivel.zenrivel.login

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardHideOnFocusListener(val fragment: LoginFragment) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, focussed: Boolean) {
    if (focussed) {
      hideKeyboard(view.windowToken)
    }
  }

  private fun hideKeyboard(windowToken: IBinder?) {
    fragment.requireContext().apply {
      // A view that is not attached to a window has a null token, and then nothing is hidden.
      if (windowToken != null) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
          hideSoftInputFromWindow(windowToken, 0)
        }
      }
    }
  }
}
