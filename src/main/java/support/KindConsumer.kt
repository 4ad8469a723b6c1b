package support

import co.zenrivel.zenrivel.signup.SignUpEmailConfirmationViewModel
import co.zenrivel.zenrivel.signup.SignUpStep
import io.reactivex.rxjava3.functions.Consumer

/** Kind 27: the e-mail of the view model in [owner] is confirmed, so the app starts afresh. */
class KindConsumer(@JvmField val owner: Any, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        (owner as SignUpEmailConfirmationViewModel).step.value = SignUpStep.primer
    }
}
