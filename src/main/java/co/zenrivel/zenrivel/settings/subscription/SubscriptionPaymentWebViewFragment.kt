/*
 * Shows a payment page in a web view for the URL that SubscriptionFragment.openPaymentUrl passes
 * under URL_KEY. The model is built from that URL, and observers on its subscriptionUrl and
 * navigationEvents react through callback classes. The web view follows the fragment lifecycle: it
 * pauses and resumes with the fragment and is destroyed along with the view.
 */
package co.zenrivel.zenrivel.settings.subscription

import analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.permissions.PermissionController
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import app.ui.binding.WebViewScreenBinding

class SubscriptionPaymentWebViewFragment :
    LoadingFragment<WebViewScreenBinding, SubscriptionPaymentWebViewViewModel>() {

    /**
     * Created together with the fragment and handed to the web view in onViewCreated.
     */
    private val permissionManager = PermissionController(this)

    override fun createModel(): SubscriptionPaymentWebViewViewModel {
        val subscriptionUrl = getArgumentsOrEmpty().getString("URL_KEY")!!
        return SubscriptionPaymentWebViewViewModel(subscriptionUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = WebViewScreenBinding.inflate(inflater, container, false)
        this.binding = binding
        initializeViewModel<SubscriptionPaymentWebViewViewModel>()
        return binding.root
    }

    override fun onDestroyView() {
        // The web view is destroyed before the superclass teardown runs, and binding is read with
        // !! here.
        binding!!.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.webView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.webView.resume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A page view is tracked only on a fresh creation, so a view restored with saved state,
        // such as after rotation, does not count as a second page view.
        if (savedInstanceState == null) {
            Analytics2.track(analytics, PageViewed(PageName.RESOURCE_CONTENT))
        }

        // The handler classes are shared; the number selects the action they run
        binding!!.toolbar.configureDefaults(
            getBaseActivity(),
            true,
            true,
            null,
            PaymentWebViewActions(this, 2),
        )
        // The permission manager and the listener are set before the observers below are
        // registered.
        binding!!.webView.setPermissionRequestManager(permissionManager)
        binding!!.webView.setBetterWebViewListener(SubscriptionWebViewBridge(this))

        model.subscriptionUrl.observe(
            viewLifecycleOwner,
            Observer(PaymentWebViewCallback(this)),
        )
        model.navigationEvents.observe(
            viewLifecycleOwner,
            Observer(PaymentWebViewEventObserver(this)),
        )
    }
}
