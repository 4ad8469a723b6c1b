/*
 * Turns values from SubscriptionFragment's observers and listeners into UI work or model updates,
 * using one Function1 class whose fixed caseIndex picks the branch that runs. The caller must pass
 * a value of the type that branch casts p1 to, or the cast throws ClassCastException. Branches 1
 * to 3 put a state into model.pauseEvent. Branch 5 turns a SubscriptionState into a URL launch
 * through openPaymentUrl, or into a dialog whose listeners are SubscriptionPauseActions with their
 * own indices. Branch 4 rebuilds the item list into model.loadingState, and branch 6 submits item
 * lists to the adapter.
 */
package co.zenrivel.zenrivel.settings.subscription

import analytics.Analytics2
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory

/**
 * caseIndex is set once at construction, so each instance always runs the same branch; any index
 * other than 0 to 6 falls into the scroll branch at the end.
 */
internal class SubscriptionEventHandler(
    private val fragment: SubscriptionFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val isLoading = p1 as Boolean
                // Only a false flag acts, by revealing recyclerView; a true flag leaves the view
                // as it is.
                if (!isLoading) {
                    val binding = fragment.binding
                    val loading = binding.recyclerView

                    // The fade from alpha 0 to 1 over 200 ms runs only when the list is not yet
                    // visible, so repeated false values do not restart it.
                    if (loading.visibility != View.VISIBLE) {
                        loading.clearAnimation()
                        val fadeIn = AlphaAnimation(0f, 1f)
                        fadeIn.duration = 200
                        loading.startAnimation(fadeIn)
                    }

                    loading.visibility = View.VISIBLE
                }
            }
            1 -> {
                val consumerProduct = p1 as ConsumerProduct
                val model = fragment.model
                model.selectedConsumerProduct = consumerProduct
                // The confirmation state carries the product name and the model's billing cycle
                // start text, which branch 5 turns into the switch-plan dialog.
                model.pauseEvent.value = SubscriptionViewModel.ShowSwitchConsumerProductConfirmation(
                    planTitle = consumerProduct.name,
                    nextBillingCycleStart = model.billingCycleStartText
                )
            }
            2 -> {
                val user = p1 as User
                val model = fragment.model
                // The press is tracked before the link check, so it is counted even when the user
                // has no customer portal link and the branch returns early.
                Analytics2.track(model.analytics, ButtonPressed(ButtonName.MANAGE_SUBSCRIPTION))
                val managePaymentUrl = user.links.customerPortal?.href ?: return
                model.pauseEvent.value = LaunchManageSubscriptions(managePaymentUrl)
            }
            3 -> {
                val isLoading = p1 as Boolean
                val model = fragment.model
                if (isLoading) {
                    // A true flag sets ErrorState, which branch 5 shows as the pause/cancel bottom
                    // sheet; a false flag goes straight to cancelSubscriptionSelected.
                    model.pauseEvent.value = ErrorState.INSTANCE
                } else {
                    model.cancelSubscriptionSelected()
                }
            }
            4 -> {
                val newBillingCycle = p1 as ProductPrice.BillingCycle
                val model = fragment.model
                // The new cycle is stored before the items are rebuilt, and it is also passed
                // straight to buildItems.
                model.selectedBillingCycle = newBillingCycle
                val loadingState = model.loadingState
                val availableProducts = model.availableProducts
                val user = availableProducts.user
                // With no user in availableProducts, the list is set to empty instead of being
                // built.
                loadingState.value = if (user == null) {
                    emptyList()
                } else {
                    SubscriptionItemsBuilder.buildItems(
                        availableProducts.products,
                        availableProducts.selectedPrice,
                        user,
                        newBillingCycle
                    )
                }
            }
            5 -> {
                val state = p1 as SubscriptionState
                // Every launch state opens its URL through openPaymentUrl; each other state shows
                // a dialog under a fixed tag, with callbacks from SubscriptionPauseActions indices
                // 0 to 7.
                when (state) {
                    is LaunchPaymentFlow -> fragment.openPaymentUrl(state.subscriptionUrl)
                    is LaunchManageSubscriptions -> fragment.openPaymentUrl(state.url)
                    is LaunchHowToPause -> fragment.openPaymentUrl(state.url)
                    is LaunchCancelFlow -> fragment.openPaymentUrl(state.url)
                    is LaunchHelpCenterArticle -> fragment.openPaymentUrl(state.url)
                    is ErrorState -> {
                        val bottomSheet = PauseCancelBottomSheet()
                        bottomSheet.pauseListener = SubscriptionPauseActions(fragment, 0)
                        bottomSheet.cancelListener = SubscriptionPauseActions(fragment, 1)
                        bottomSheet.show(fragment.childFragmentManager, "PAUSE_CANCEL_BOTTOMSHEET_TAG")
                    }
                    is SubscriptionDateRangeState -> {
                        val startDate = state.startDate
                        val endDate = state.endDate
                        val dialog = PauseSubscriptionConfirmationDialog()
                        val args = Bundle()
                        // The dialog reads the pause range from its arguments Bundle under these
                        // two keys.
                        args.putSerializable("PAUSE_START_DATE_ARG", startDate)
                        args.putSerializable("PAUSE_END_DATE_ARG", endDate)
                        dialog.arguments = args
                        dialog.onConfirmListener = SubscriptionPauseActions(fragment, 2)
                        dialog.onCancelListener = SubscriptionPauseActions(fragment, 3)
                        dialog.onKeepListener = SubscriptionPauseActions(fragment, 4)
                        dialog.show(fragment.childFragmentManager, "PAUSE_SUBSCRIPTION_DIALOG_TAG")
                    }
                    is SubscriptionViewModel.ShowSwitchConsumerProductConfirmation -> {
                        val planTitle = state.planTitle
                        val nextBillingCycleStart = state.nextBillingCycleStart
                        val dialogTitle = fragment.getString(R.string.are_you_sure)
                        // When a next billing cycle start exists, the message names both the plan
                        // and that date text, resolved against the fragment's context; otherwise
                        // it names only the plan.
                        val dialogMessage = if (nextBillingCycleStart != null) {
                            fragment.getString(
                                R.string.on_your_next_billing_cycle_you_will_move_to,
                                planTitle,
                                nextBillingCycleStart.getText(fragment.requireContext())
                            ) ?: fragment.getString(R.string.are_you_sure_to_move_to, planTitle)
                        } else {
                            fragment.getString(R.string.are_you_sure_to_move_to, planTitle)
                        }
                        val positiveText = fragment.getString(R.string.switch_plan)
                        val negativeText = fragment.getString(R.string.go_back)
                        val dialog = GenericDialogFactory.createWithDefaults(
                            title = dialogTitle,
                            subtitle = dialogMessage,
                            primaryButtonText = positiveText,
                            secondaryButtonText = negativeText
                        )
                        // A single SubscriptionPauseActions at index 5 takes both the switch and
                        // the go-back button callbacks.
                        dialog.setCallbacks(SubscriptionPauseActions(fragment, 5))
                        dialog.show(fragment.childFragmentManager, "SWITCH_CONFIRM_DIALOG_TAG")
                    }

                    is LoadingState -> {
                        val dialog = ConfirmLongTermSubscriptionDialog()
                        dialog.primaryListener = SubscriptionPauseActions(fragment, 6)
                        dialog.secondaryListener = SubscriptionPauseActions(fragment, 7)
                        dialog.show(fragment.childFragmentManager, "CONFIRM_LONG_TERM_SUBSCRIPTION_DIALOG_TAG")
                    }
                }
            }
            6 -> {
                val items = p1 as List<Any>
                fragment.adapter.submitList(items)
            }
            else -> {
                // Any caseIndex not matched above lands here; binding!! throws
                // NullPointerException if the fragment has no binding at that moment.
                val position = p1 as Int
                val binding = fragment.binding
                val recyclerView = binding!!.recyclerView
                // The smooth scroll starts 500 ms later, posted on the RecyclerView's own queue.
                recyclerView.postDelayed({ recyclerView.smoothScrollToPosition(position) }, 500L)

                // A new ScrollPulseListener for this position is added on each call; nothing here
                // removes it.
                val listener = ScrollPulseListener(fragment, position)

                recyclerView.addOnScrollListener(listener)
            }
        }
    }
}
