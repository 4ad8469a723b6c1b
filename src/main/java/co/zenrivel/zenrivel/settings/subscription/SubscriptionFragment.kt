/*
 * Shows the subscription plan list and sends its user actions and model updates to shared handler
 * classes. createModel reads optional scroll-to-plan arguments, and onCreateView stores the
 * binding before initializing the model. onViewCreated reattaches listeners to dialogs the child
 * fragment manager already holds, configures the toolbar, builds and attaches the adapter, then
 * observes four model streams. Payment links leave this screen through openPaymentUrl.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import app.ui.binding.SubscriptionBinding

internal class SubscriptionFragment : LoadingFragment<SubscriptionBinding, SubscriptionViewModel>() {

    lateinit var adapter: SubscriptionAdapter
    override val pageName: PageName
        get() = PageName.SUBSCRIPTION

    /**
     * Hides progressView and shows recyclerView with quick fades; both go through binding!!, so
     * this must only run while the view exists.
     */
    override fun onLoadingFinished() {
        binding!!.progressView.fadeOutInvisibleQuick()
        binding!!.recyclerView.fadeInVisibleQuick()
    }

    /**
     * The URL is stored under URL_KEY, which SubscriptionPaymentWebViewFragment.createModel reads
     * with !!, so that fragment fails if it is opened without this argument.
     */
    fun openPaymentUrl(url: String) {
        val navController = findNavController()
        navController.navigate(
            R.id.subscriptionPaymentWebViewFragment,
            bundleOf(
                "URL_KEY" to url,
            ),
            navOptions {
                UiHelpers.applyNavAnimations(this)
            },
        )
    }

    /**
     * Unlike the pause dialog's dates, these arguments are optional: a missing key or a value of
     * another type becomes null through as?, and the model is then built with null.
     */
    override fun createModel(): SubscriptionViewModel {
        val args =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CompatibilityUtils.getScrollToPlanArgs(getArgumentsOrEmpty()) as? SubscriptionArgs
            } else {
                getArgumentsOrEmpty().getSerializable("ARGS_SCROLL_TO_PLAN_WITH_SESSION_COUNT")
                    as? SubscriptionArgs
            }
        return SubscriptionViewModel(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SubscriptionBinding.inflate(inflater, container, false)
        this.binding = binding
        initializeViewModel<SubscriptionViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler classes are shared; the number selects the action they run
        childFragmentManager.findFragmentByTag("PAUSE_SUBSCRIPTION_DIALOG_TAG")?.let {
            (it as PauseSubscriptionConfirmationDialog).apply {
                // A dialog restored by the child fragment manager, for example after rotation, is
                // recreated with its listener fields null. Each tagged dialog found here therefore
                // gets fresh handlers bound to this fragment instance.
                onConfirmListener = SubscriptionPauseActions(this@SubscriptionFragment, 2)
                onCancelListener = SubscriptionPauseActions(this@SubscriptionFragment, 3)
                onKeepListener = SubscriptionPauseActions(this@SubscriptionFragment, 4)
            }
        }

        // GenericDialog takes a single callbacks object through setCallbacks instead of separate
        // listener properties.
        childFragmentManager.findFragmentByTag("SWITCH_CONFIRM_DIALOG_TAG")?.let {
            (it as GenericDialog).setCallbacks(SubscriptionPauseActions(this, 5))
        }

        childFragmentManager.findFragmentByTag("PAUSE_CANCEL_BOTTOMSHEET_TAG")?.let {
            (it as PauseCancelBottomSheet).apply {
                pauseListener = SubscriptionPauseActions(this@SubscriptionFragment, 0)
                cancelListener = SubscriptionPauseActions(this@SubscriptionFragment, 1)
            }
        }

        childFragmentManager.findFragmentByTag("CONFIRM_LONG_TERM_SUBSCRIPTION_DIALOG_TAG")?.let {
            (it as ConfirmLongTermSubscriptionDialog).apply {
                primaryListener = SubscriptionPauseActions(this@SubscriptionFragment, 6)
                secondaryListener = SubscriptionPauseActions(this@SubscriptionFragment, 7)
            }
        }

        // Navigation clicks on the toolbar use action 8 of the same handler class that the dialogs
        // use.
        binding!!.toolbar.configureDefaults(
            getBaseActivity(),
            showHomeAsUp = true,
            onNavigationClick = SubscriptionPauseActions(this, 8),
        )
        val inflater = LayoutInflater.from(requireContext())

        val adapterCallbacks = AdapterCallbackFactory(this)
        val onPlanSelected = SubscriptionEventHandler(this, 1)
        val onTabSelected = SubscriptionEventHandler(this, 2)
        val onCancelClicked = SubscriptionEventHandler(this, 3)
        val onRetryClicked = SubscriptionEventHandler(this, 4)

        // The adapter is lateinit, so reading it before this assignment throws
        // UninitializedPropertyAccessException; a new one is created on every onViewCreated.
        adapter =
            SubscriptionAdapter(
                inflater,
                adapterCallbacks,
                onPlanSelected,
                onTabSelected,
                onCancelClicked,
                onRetryClicked,
            )
        binding!!.recyclerView.adapter = adapter

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again with the next view, and no stale view receives values.
        model.pauseEvent.observe(
            viewLifecycleOwner,
            Observer(SubscriptionEventHandler(this, 5)),
        )

        model.loadingState.observe(
            viewLifecycleOwner,
            Observer(SubscriptionEventHandler(this, 6)),
        )

        model.switchEvent.observe(
            viewLifecycleOwner,
            Observer(SubscriptionEventHandler(this, 7)),
        )

        // The adapter is attached before any observer is registered, so it is already set when
        // these streams deliver values.
        model.dataState.observe(
            viewLifecycleOwner,
            Observer(SubscriptionEventHandler(this, 0)),
        )
    }
}
