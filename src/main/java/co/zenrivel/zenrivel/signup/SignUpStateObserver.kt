/*
 * Applies observed values from the sign-up screen to the fragment's UI, with an integer type fixed
 * at construction choosing which kind of value this instance expects. Type 0 routes sign-up states
 * to a dialog or a navigation call, and 1 posts an event back to the model. Type 2 shows an error
 * dialog, 3 and 4 sync the two text fields, and 5 toggles the in-progress look. The remaining
 * types show or hide one of three inline error labels. Each branch casts the value unchecked, so
 * an observer wired to the wrong type fails with a cast exception.
 */
package co.zenrivel.zenrivel.signup

import android.view.View
import androidx.navigation.NavOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.DisplayText
import androidx.navigation.fragment.findNavController

/**
 * Observer for the sign-up screen; [type] selects which of the fragment's
 * observed values this instance handles.
 */
class SignUpStateObserver(
    private val fragment: SignUpFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws on null or on a value that is not SignUpBase; subtypes other
                // than the four handled here are ignored.
                when (value as SignUpBase) {
                    is CoroutineDispatcherHolder -> {
                        GenericDialog.createInfoDialog(fragment.requireContext()).show(
                            fragment.parentFragmentManager, "WifiErrorMessage"
                        )
                    }
                    is CoachingCircleAction -> {
                        // Goes to the landing destination and clears the back stack up to and
                        // including mainFragment, with custom enter, exit and pop animations.
                        fragment.findNavController().navigate(
                            R.id.nav_action_global_landingFragment,
                            null,
                            NavOptions.Builder()
                                .setPopUpTo(R.id.mainFragment, true)
                                .setEnterAnim(R.anim.nav_enter)
                                .setExitAnim(R.anim.nav_exit)
                                .setPopEnterAnim(R.anim.nav_pop_enter)
                                .setPopExitAnim(R.anim.nav_pop_exit)
                                .build()
                        )
                    }
                    is ShowUnavailableAction -> {
                        fragment.findNavController().navigateUp()
                    }
                    is PlanCompletionViewModel -> {
                        // Pops the back stack up to and including the landing page graph.
                        fragment.findNavController().popBackStack(R.id.nav_graph_landing_page, true)
                    }
                }
            }
            // Back press
            1 -> {
                // The incoming value is ignored; only the fact that this observer fired matters.
                fragment.model.networkErrorEvent.value = ShowUnavailableAction
            }
            2 -> {
                // A null text shows nothing, so clearing the value never opens an empty dialog.
                val text = value as DisplayText?
                if (text != null) {
                    val title = fragment.requireContext().getString(2132017647)
                    val message = text.getText(fragment.requireContext())
                    val positive = fragment.requireContext().getString(2132018084)
                    GenericDialog.createWithDefaults(title, message, positive)
                        .show(fragment.parentFragmentManager, "SignUpErrorMessage")
                }
            }
            3 -> {
                val state = value as FieldState
                val text = state.text
                // setText runs only when the text differs, because replacing it fires text
                // watchers and moves the cursor, which would disturb typing when the state echoes
                // the user's own input; binding!! throws if the view binding is gone.
                if (fragment.binding!!.emailEdit.text.toString() != text) {
                    fragment.binding!!.emailEdit.setText(text)
                }
                // The error flag is applied on every update, even when the text is unchanged.
                fragment.binding!!.emailEdit.inError = state.inError
            }
            4 -> {
                val state = value as FieldState
                val text = state.text
                if (fragment.binding!!.confirmEmailEdit.text.toString() != text) {
                    fragment.binding!!.confirmEmailEdit.setText(text)
                }
                fragment.binding!!.confirmEmailEdit.inError = state.inError
            }
            5 -> {
                // True shows progress on the button and disables both fields and the terms box, so
                // input cannot change while in progress; false restores all four.
                if (value as Boolean) {
                    fragment.binding!!.signUpButton.setInProgress(true)
                    fragment.binding!!.emailEdit.isEnabled = false
                    fragment.binding!!.confirmEmailEdit.isEnabled = false
                    fragment.binding!!.termsCheckBox.isEnabled = false
                } else {
                    fragment.binding!!.signUpButton.setInProgress(false)
                    fragment.binding!!.emailEdit.isEnabled = true
                    fragment.binding!!.confirmEmailEdit.isEnabled = true
                    fragment.binding!!.termsCheckBox.isEnabled = true
                }
            }
            6 -> {
                val text = value as DisplayText?
                if (text != null) {
                    // Non-null text shows the first label with the resolved text; null hides it
                    // with GONE, so it takes no layout space.
                    fragment.binding!!.firstErrorText.visibility = View.VISIBLE
                    val errorText = fragment.binding!!.firstErrorText
                    errorText.text = text.getText(fragment.requireContext())
                } else {
                    fragment.binding!!.firstErrorText.visibility = View.GONE
                }
            }
            7 -> {
                val text = value as DisplayText?
                if (text != null) {
                    fragment.binding!!.secondErrorText.visibility = View.VISIBLE
                    val errorText = fragment.binding!!.secondErrorText
                    errorText.text = text.getText(fragment.requireContext())
                } else {
                    fragment.binding!!.secondErrorText.visibility = View.GONE
                }
            }
            else -> {
                // Any type other than 0 through 7 lands here and drives the third error label.
                val text = value as DisplayText?
                if (text != null) {
                    fragment.binding!!.thirdErrorText.visibility = View.VISIBLE
                    val errorText = fragment.binding!!.thirdErrorText
                    errorText.text = text.getText(fragment.requireContext())
                } else {
                    fragment.binding!!.thirdErrorText.visibility = View.GONE
                }
            }
        }
    }
}
