/*
 * Hosts the subscription screen as Compose content bound to a SubscriptionKmpViewModel supplied by
 * Koin. Once the view exists, it looks up dialogs that the child fragment manager may hold under
 * known tags and gives each one fresh SubscriptionKmpCallbacks tied to this instance. It then
 * collects the view model's loading and navigation flows into SubscriptionKmpEventHandler, only
 * while the view lifecycle is at least STARTED. openUrl is the navigation step for URL
 * destinations.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.settings.subscription.PauseCancelBottomSheet
import co.zenrivel.zenrivel.settings.subscription.PauseSubscriptionConfirmationDialog
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionKmpFragment : Fragment() {

    val viewModel: SubscriptionKmpViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Subscription(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup must use the tag the dialog was shown under; a null result means no such
        // dialog is present, and nothing is attached.
        val pauseSubscriptionFragment =
            childFragmentManager.findFragmentByTag("PAUSE_SUBSCRIPTION_DIALOG_TAG") as PauseSubscriptionConfirmationDialog?
        if (pauseSubscriptionFragment != null) {
            pauseSubscriptionFragment.onConfirmListener = SubscriptionKmpCallbacks(this, 1)
            pauseSubscriptionFragment.onCancelListener = SubscriptionKmpCallbacks(this, 2)
            pauseSubscriptionFragment.onKeepListener = SubscriptionKmpCallbacks(this, 3)
        }

        val pauseCancelFragment =
            childFragmentManager.findFragmentByTag("PAUSE_CANCEL_DIALOG_TAG") as PauseCancelBottomSheet?
        if (pauseCancelFragment != null) {
            pauseCancelFragment.pauseListener = SubscriptionKmpCallbacks(this, 4)
            pauseCancelFragment.cancelListener = SubscriptionKmpCallbacks(this, 5)
        }

        val bottomSheet =
            childFragmentManager.findFragmentByTag("CANCEL_PENDING_SWITCH_CONFIRM_DIALOG_TAG") as GenericDialogBottomSheet?
        if (bottomSheet != null) {
            bottomSheet.eventSink = SubscriptionKmpCallbacks(this, 0)
            // sessionDetails is cleared when the sheet's eventSink is reattached here.
            bottomSheet.sessionDetails = null
        }

        // Loading values go to handler index 0 and navigation events to index 1.
        viewModel.isLoading.observe(SubscriptionKmpEventHandler(this, 0))

        viewModel.navigationEventsFlow.observe(SubscriptionKmpEventHandler(this, 1))

    }

    // Collects the flow only while the fragment is at least started.
    private fun <T> Flow<T>.observe(block: (T) -> Unit) {
        // The coroutine belongs to the view lifecycle, so collection ends when the view is
        // destroyed; repeatOnLifecycle cancels it below STARTED and starts a new collect when the
        // view returns to STARTED.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { block(it) } }
        }
    }


    /**
     * The URL travels in the arguments Bundle under URL_KEY, and the navOptions block applies
     * popUpTo(0) to this navigation.
     */
    fun openUrl(url: String) {
        findNavController().navigate(
            2131364035,
            bundleOf("URL_KEY" to url),
            navOptions { popUpTo(0) }
        )
    }

}
