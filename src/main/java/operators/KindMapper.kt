package operators

import co.zenrivel.zenrivel.network.data.requests.UserConfirmationRequest
import co.zenrivel.zenrivel.signup.SignUpEmailConfirmationViewModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 17: once the stored sign-in has changed, confirms the e-mail of the view model in [owner]
 * with the confirmation token [value]; the result is the confirmed user.
 */
class KindMapper(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val flag: Boolean,
) : Function<Any, ObservableSource<Any>> {
    override fun apply(update: Any): ObservableSource<Any> {
        val viewModel = owner as SignUpEmailConfirmationViewModel
        return viewModel.repository.signUpApi.confirmation(UserConfirmationRequest(value as String))
            .map { it as Any }
            .toObservable()
    }
}
