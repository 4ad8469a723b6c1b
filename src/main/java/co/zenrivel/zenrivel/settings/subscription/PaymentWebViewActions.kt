package co.zenrivel.zenrivel.settings.subscription

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2

/** Kind 2: the payment web view's toolbar back button leaves the screen. */
class PaymentWebViewActions(val fragment: SubscriptionPaymentWebViewFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        L_2.a(fragment).e()
    }
}
