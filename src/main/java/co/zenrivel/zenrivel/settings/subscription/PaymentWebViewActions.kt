package co.zenrivel.zenrivel.settings.subscription

import androidx.navigation.fragment.findNavController

/** Kind 2: the payment web view's toolbar back button leaves the screen. */
class PaymentWebViewActions(val fragment: SubscriptionPaymentWebViewFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
