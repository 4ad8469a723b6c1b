/*
 * Click handler for the sign-up screen, with an integer type fixed at construction choosing its
 * behaviour. Type 0 records the button press, then checks the normalized email, the confirmation
 * value and the pending flag on the fragment's model. For each check that fails it pushes an error
 * state into the model's observable values. Only when all three checks pass does it build a
 * UserSignUpRequest and hand it to the model. Any other type posts PlanCompletionViewModel to the
 * model's network error event.
 */
package co.zenrivel.zenrivel.signup

import analytics.Analytics2
import android.view.View
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.network.data.requests.UserSignUpRequest
import co.zenrivel.zenrivel.utils.DisplayTextResId
import com.google.android.gms.internal.mlkit_vision_face_bundled.EmailCheck
import java.util.regex.Pattern

class SignUpClickListener(
    private val fragment: SignUpFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (type) {
            0 -> {
                with(fragment) {
                    analytics.trackClick("Sign Up", "SignUpScreen", "Terms And Conditions")
                    Analytics2.trackButtonPressed(
                        model.analytics,
                        ButtonPressed(ButtonName.CONSUMER_SIGN_UP, PageName.SIGN_UP)
                    )
                    // Each check runs on its own, so one click can flag several fields at once;
                    // the email field keeps its current text and is only marked as in error.
                    if (!EmailCheck.isEmailAddress(model.getNormalizedEmail())) {
                        model.emailState.value = FieldState(model.email, true)
                        model.firstState.value = DisplayTextResId(R.string.err_msg_email)
                    }
                    // Requires at least one digit, one lower-case and one upper-case letter
                    val confirmEmail = model.confirmEmail
                    // A null or empty value fails before the pattern runs; for example "abc" fails
                    // the digit and upper-case lookaheads, while "Abc1" passes.
                    if (confirmEmail.isNullOrEmpty() ||
                        !Pattern.compile("\\A(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).*\\z").matcher(confirmEmail).matches()
                    ) {
                        model.confirmEmailState.value = FieldState(model.confirmEmail, true)
                        model.secondState.value = DisplayTextResId(R.string.err_msg_confirmation_email)
                    }
                    if (!model.pending) {
                        model.thirdState.value = DisplayTextResId(R.string.err_msg_pending)
                    }
                    // The checks are repeated here rather than kept in a flag, so the request is
                    // sent only when the email, confirmation and pending checks all pass on the
                    // same click.
                    if (EmailCheck.isEmailAddress(model.getNormalizedEmail())) {
                        val checkedConfirmEmail = model.confirmEmail
                        if (!checkedConfirmEmail.isNullOrEmpty() &&
                            Pattern.compile("\\A(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).*\\z").matcher(checkedConfirmEmail).matches() &&
                            model.pending
                        ) {
                            // The request user gets the normalized email, the raw confirmation
                            // value and the pending flag, along with a fixed string.
                            val request = UserSignUpRequest(
                                UserSignUpRequest.User(model.getNormalizedEmail(), model.confirmEmail, model.pending),
                                "KILL FREE SESSION"
                            )
                            model.attemptSignUp(request)
                        }
                    }
                }
            }

            else -> {
                fragment.model.networkErrorEvent.value = PlanCompletionViewModel
            }
        }
    }
}
