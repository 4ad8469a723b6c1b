/*
 * Two function objects drive SubscriptionPaymentWebViewFragment. PaymentWebViewCallback loads each
 * URL it receives into the web view. PaymentWebViewEventObserver turns the navigation events that
 * SubscriptionWebViewBridge posts into back-stack changes.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.os.Bundle
import app.ui.binding.WebViewScreenBinding
import co.zenrivel.zenrivel.models.Role
import androidx.navigation.fragment.findNavController

class PaymentWebViewCallback(private val fragment: SubscriptionPaymentWebViewFragment): (String?) -> Unit {

    override fun invoke(url: String?) {
        // A null url throws here. The fragment's binding must also exist, so this runs only while
        // its view is alive.
        val pageUrl = url!!
        (fragment.binding!! as WebViewScreenBinding).webView.load(pageUrl)
    }

}

class PaymentWebViewEventObserver(private val fragment: SubscriptionPaymentWebViewFragment): (PaymentWebViewEvent?) -> Unit {

    override fun invoke(event: PaymentWebViewEvent?) {
        // SubscriptionFooterItem only closes this screen. SubscriptionSpacerItem closes it and
        // then navigates onward with Role.PRIMARY under COACH_ROLE_KEY. Null and any other event
        // do nothing.
        when (event) {
            is SubscriptionFooterItem -> {
                fragment.findNavController().popBackStack()
            }
            is SubscriptionSpacerItem -> {
                fragment.findNavController().popBackStack()
                val navController = fragment.findNavController()

                val bundle = Bundle()
                bundle.putParcelable("COACH_ROLE_KEY", Role.PRIMARY)

                val navOptionsBuilder = T1.C_2()
                androidx.compose.material3.UiHelpers.applyNavAnimations(navOptionsBuilder)
                val optionsBuilder = navOptionsBuilder.a
                optionsBuilder.a = navOptionsBuilder.b
                optionsBuilder.b = navOptionsBuilder.c
                optionsBuilder.c = navOptionsBuilder.d
                optionsBuilder.d = false
                optionsBuilder.e = navOptionsBuilder.e

                navController.navigate(2131361939, bundle, optionsBuilder.a())
            }
            else -> {}
        }
    }

}
