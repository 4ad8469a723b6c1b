/*
 * Applies one view-model value to the reset fragment's views. The observableId is fixed at
 * construction and picks which stream an instance serves, and so how `data` and `fragment.binding`
 * are cast. A mismatched id and value type therefore fails with ClassCastException. Screen, field,
 * error-text and progress values only update views. Navigation values pop the back stack, hand a
 * result to the parent fragment manager, or show a dialog.
 */
package co.zenrivel.zenrivel.home.reset

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.DisplayText
import androidx.navigation.fragment.findNavController
import app.ui.binding.ResetFragmentBinding

class ResetObserver(private val fragment: ResetFragment, private val observableId: Int): (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // 0: back press, 1: screen, 2: email field, 3: error text, 4: progress, otherwise: navigation
        when(observableId) {
            // A back press does not pop the stack here; it is posted as BackNavigation on the view
            // model's navigation event.
            0 -> {
                val model = fragment.model as ResetViewModel
                model.navigation.value = BackNavigation
            }
            1 -> {
                val s = data as ResetScreen
                val binding = fragment.binding as ResetFragmentBinding
                binding.titleText.setText(fragment.getString(s.screenName))
                binding.submitButton.setText(s.actionButtonText)
                binding.emailField.imeOptions = EditorInfo.IME_ACTION_DONE

                val resetScrollView = binding.resetScrollView
                // The fade-in runs only on the first show. Later screen emissions while the view
                // is already visible just update the text, without replaying the 200 ms animation.
                if (resetScrollView.visibility != View.VISIBLE) {
                    resetScrollView.clearAnimation()
                    val fadeIn = AlphaAnimation(0F, 1F)
                    fadeIn.duration = 200L
                    resetScrollView.startAnimation(fadeIn)
                }
                resetScrollView.visibility = View.VISIBLE
            }
            2 -> {
                val s = data as FieldState
                val text = s.text
                val binding = fragment.binding as ResetFragmentBinding
                // Skipping identical text keeps the cursor in place and avoids re-firing the
                // field's text listeners when the view model echoes back what was typed.
                if (binding.emailField.text.toString() != text) binding.emailField.setText(text)
                binding.emailField.inError = s.inError
            }
            3 -> {
                val displayText = data as DisplayText?
                val binding = fragment.binding as ResetFragmentBinding
                if (displayText != null) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = displayText.getText(fragment.requireContext())
                }
                else binding.errorText.visibility = View.GONE
            }
            4 -> {
                val finished = data as Boolean
                val binding = fragment.binding as ResetFragmentBinding
                // True shows the button's progress state and locks the field while a submit runs;
                // false restores both.
                if (finished) {
                    binding.submitButton.setInProgress(true)
                    binding.emailField.isEnabled = false
                }
                else {
                    binding.submitButton.setInProgress(false)
                    binding.emailField.isEnabled = true
                }
            }
            else -> {
                // Any id other than 0 to 4 is treated as the navigation stream.
                when (val navigation = data as ResetNavigation) {
                    is ExitToLoginNavigation -> {
                        val message = fragment.getString(navigation.exitMessage)
                        // The message goes to the parent fragment manager under a fixed request
                        // key before popping back. login_fragment stays on the stack because
                        // inclusive is false.
                        fragment.parentFragmentManager.setFragmentResult("RESET_FRAGMENT_REQUEST_KEY", bundleOf("SUCCESS_MESSAGE" to message))
                        fragment.findNavController().popBackStack(R.id.login_fragment, false)
                    }
                    NetworkErrorNavigation -> {
                        val errorDialog = GenericDialog.createInfoDialog(fragment.requireContext())
                        errorDialog.show(fragment.parentFragmentManager, "WifiErrorMessage")
                    }
                    BackNavigation -> fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
