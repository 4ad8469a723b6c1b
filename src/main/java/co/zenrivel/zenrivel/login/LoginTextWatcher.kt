/*
 * Copies edited text into the fragment's LoginViewModel, using the email field for index 0 and the
 * password field for any other index. After each edit it calls resetFieldsToInput.
 */
package co.zenrivel.zenrivel.login

import android.text.Editable
import co.zenrivel.zenrivel.components.TextWatcherBase

class LoginTextWatcher(val fragment: LoginFragment, val fieldIndex: Int) :
    TextWatcherBase() {

  override fun afterTextChanged(s: Editable) {
    when (fieldIndex) {
      0 -> emailAfterTextChanged(
          fragment.model,
          s.toString())
      else -> passwordAfterTextChanged(
          fragment.model,
          s.toString())
    }
  }

  private fun emailAfterTextChanged(viewModel: LoginViewModel, string: String) {
    viewModel.emailInput = string
    viewModel.resetFieldsToInput()
    // Every email edit forces mode to EMAIL_ONLY_MODE. The check skips the assignment when mode
    // already holds that value.
    if (viewModel.mode.value != LoginViewModel.Mode.EMAIL_ONLY_MODE) {
      viewModel.mode.value = LoginViewModel.Mode.EMAIL_ONLY_MODE
    }
  }

  private fun passwordAfterTextChanged(viewModel: LoginViewModel, string: String) {
    viewModel.passwordInput = string
    viewModel.resetFieldsToInput()
  }
}
