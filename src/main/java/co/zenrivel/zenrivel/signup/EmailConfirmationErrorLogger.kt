/*
 * Reports a failed e-mail confirmation to analytics: the ErrorState's error and the throwable's
 * message go out as properties of an EmailConfirmationError event.
 */
package co.zenrivel.zenrivel.signup

import lambdas.TwoArgFunction
import analytics.Analytics

class EmailConfirmationErrorLogger(val signUpEmailConfirmationViewModel: SignUpEmailConfirmationViewModel) : TwoArgFunction {
    override fun invoke(throwable: Any?, error: Any?): Any {
        val exception = throwable as Throwable
        val errorState = error as ErrorState
        val analytics = this.signUpEmailConfirmationViewModel.analytics
        // toString turns a null message into the text "null" instead of dropping the property.
        val message = exception.message.toString()
        val mapOf = mutableMapOf<String?, Any?>(
            "EmailConfirmationError" to errorState.error,
            "EmailConfirmationErrorMessage" to "null",
            "exceptionMessage" to message
        )
        (analytics as Analytics).trackEventWithProperties("EmailConfirmationError", mapOf)
        return Unit
    }
}
