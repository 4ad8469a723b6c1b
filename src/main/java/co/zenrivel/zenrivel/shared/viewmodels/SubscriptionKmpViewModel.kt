/*
 * Builds the subscription-management screen state from the user profile, the consumer products and
 * a long-term promotion, and runs the plan switch, pause and cancel-pending-change requests that
 * the screen triggers. loadData does most of the work: it fetches everything, caches the result in
 * loadedData and currentDate, derives the header, current plan, pending change and per-cycle
 * option lists, and emits them on uiState. Each public action launches a coroutine that reads the
 * cached loadedData, calls a repository, reloads through refreshUserAndTrackAssignment and then
 * sends a navigation event. Navigation and modal requests travel through conflated channels, while
 * actions that read loadedData do nothing until a load has succeeded.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import app.models.ProductPriceKmp
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_common.o2_2
import kmp.KmpViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.o_2
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import logging.ErrorReporter
import app.models.ConsumerPromotionKmp
import co.zenrivel.zenrivel.repositories.SessionOptionRepository as AuthSession
import co.zenrivel.zenrivel.shared.repositories.ConsumerProductsKmpRepository as ConsumerProductsRepository
import co.zenrivel.zenrivel.shared.repositories.UserRepository
import subscription.model.AvailableIntervalSubscriptions
import subscription.model.AvailableSubscription
import subscription.model.CurrentPlan
import viewdata.CurrentPlanAction
import viewdata.HelpCenterDeactivatePlanAction
import viewdata.ManagePlanAction
import viewdata.NotPaused
import viewdata.PauseSubscriptionAction
import subscription.model.Paused
import subscription.model.PendingCancel
import subscription.model.PendingPause
import subscription.model.PendingPlanChange
import viewdata.PurchaseType
import subscription.model.ShowSwitchConsumerProductModal
import subscription.model.SubscriptionViewData

/**
 * Construction starts the first load through the init block, so the repositories must be usable as
 * soon as the instance exists.
 */
class SubscriptionKmpViewModel(
    private val userRepository: UserRepository,
    private val subscriptionRepository: ConsumerProductsRepository,
    private val logger: ErrorReporter,
    private val authSession: AuthSession
) : KmpViewModel() {
    /**
     * Set only by an in-app purchase selection and read when the switch is confirmed; every reload
     * clears it, so a confirmation after a reload does nothing.
     */
    private var selectedSubscription: AvailableSubscription? = null
    /**
     * Holds the last loaded nextBillingCycleStart; a reload for a user without a current price
     * reuses it as the fallback, and the switch modal requires it to be non-null.
     */
    private var currentDate: o_2? = null
    /**
     * Snapshot of the last successful load; the action methods read the user's links from here
     * rather than fetching again.
     */
    @JvmField internal var loadedData: ConsumerProductsData? = null

    val helpArticleUrl = "https://help.example/articles/plan-subscription-management"

    /**
     * Set while a load or a repository action runs; each setter resets it in a finally block, so
     * failures clear it too.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * CONFLATED keeps only the newest unreceived event, so an earlier request is replaced if the
     * screen has not collected it yet, and the empty onUndeliveredElement drops it silently.
     */
    private val navigationEvents = Channel<ViewState>(Channel.CONFLATED, onUndeliveredElement = { })
    private val modalEvents = Channel<ShowSwitchConsumerProductModal>(Channel.CONFLATED, onUndeliveredElement = { })

    /**
     * receiveAsFlow hands each event to a single collector, unlike the shared uiState.
     */
    val navigationEventsFlow = navigationEvents.receiveAsFlow()

    val modalEventsFlow = modalEvents.receiveAsFlow()

    /**
     * Replaced only by a successful loadData; a failed load leaves the previous value in place.
     */
    val uiState = MutableStateFlow<ScreenEvents>(InitialSubscriptionState)

    init {
        initialLoad()
    }

    /**
     * send suspends, so it runs in a coroutine; with a conflated channel it does not wait for a
     * collector.
     */
    fun navigate(viewState: ViewState) {
        o2_2.a(viewModelScope).launch {
            navigationEvents.send(viewState)
        }
    }

    /**
     * Turns a description into feature lines: "Weekly calls. Chat support. " gives ["Weekly
     * calls", "Chat support"], because the trailing blank piece is filtered out before trimming.
     */
    private fun splitDotSegments(input: String): List<String> =
        input.split(".")
            .filter { it.isNotBlank() }
            .map { it.trim() }

    /**
     * Reloads the screen data first and then refreshes the session; if loadData throws, the
     * session refresh is skipped and the exception reaches the caller's catch.
     */
    private suspend fun refreshUserAndTrackAssignment() {
        loadData()
        authSession.refreshSessionKmp()
    }

    /**
     * Every failure path ends here, so each logged error is also shown to the user as the generic
     * error event.
     */
    private fun logError(message: String, exception: Exception) {
        l2_2.b(logger, message, exception, 4)
        navigate(GenericSubscriptionErrorRequest)
    }

    /**
     * Fetches products, the user and the promotion in sequence, then derives every part of the
     * view data; any exception, including a failed non-null assertion, escapes to the caller.
     */
    private suspend fun loadData() {
        val subscriptions = subscriptionRepository.getConsumerProducts()
        val me = userRepository.getMe()

        // Only visible products become options, while the full list is still used to find the
        // current plan and the billing cycle columns.
        val availableProducts = subscriptions.filter { it.visible }
        val promotion = subscriptionRepository.getLongTermPromotion()

        // With a current price link the price is fetched and the next cycle starts at the
        // subscription's billing cycle end; without one the previous currentDate is kept.
        val loadedData =
            me.links.currentConsumerProductPrice?.let {
                ConsumerProductsData(
                    availableSubscriptions = subscriptions,
                    currentConsumerProductPrice =
                        subscriptionRepository.getCurrentConsumerProductPrice(
                            url = it.href!!,
                        ),
                    user = me,
                    nextBillingCycleStart = me.consumerSubscription?.billingCycleEndDate,
                    promotion = promotion,
                )
            } ?: ConsumerProductsData(
                availableSubscriptions = subscriptions,
                currentConsumerProductPrice = null,
                user = me,
                nextBillingCycleStart = currentDate,
                promotion = promotion,
            )

        // Cached before the derivation below so the action methods and currentDate see the same
        // snapshot.
        this.loadedData = loadedData
        currentDate = loadedData.nextBillingCycleStart
        // The option list is rebuilt, so any earlier selection is dropped.
        selectedSubscription = null

        val currentPrice = loadedData.currentConsumerProductPrice

        // The promotion is shown only when the current price is monthly or UNKNOWN; with a
        // long-term current price or no current price it is null.
        val activePromotion =
            loadedData.currentConsumerProductPrice?.takeUnless { it.billingCycle.isLongTerm() }?.let {
                loadedData.promotion
            }

        // The first matching case wins: a requested cancellation with a known cycle end beats a
        // pause in effect, which beats a scheduled pause.
        val pausedState =
            when {
                me.requestedCancellationAt != null && me.subscriptionBillingCycleEnd != null -> {
                    PendingCancel(me.subscriptionBillingCycleEnd!!)
                }

                me.subscriptionPausedUntil != null -> {
                    Paused(me.subscriptionPausedUntil)
                }

                me.subscriptionWillPause != null -> {
                    PendingPause(me.subscriptionWillPause)
                }

                else -> {
                    NotPaused
                }
            }

        // Plan changes are only offered while nothing is paused, cancelled or already scheduled
        val canChangePlan =
            me.subscriptionPausedUntil == null &&
                me.subscriptionWillPause == null &&
                me.requestedCancellationAt == null &&
                me.consumerSubscription?.upcomingSubscriptionSchedule == null

        // The current plan is the first product, hidden ones included, holding a price whose id
        // matches the current price; with no current price it is null.
        val currentPlan =
            subscriptions
                .firstOrNull { product ->
                    product.consumerProductPrices.any { price ->
                        currentPrice != null && price.id == currentPrice.id
                    }
                }?.let { product ->
                    currentPrice?.let { currentPrice ->
                        val actions = mutableListOf<CurrentPlanAction>(ManagePlanAction)
                        // ManagePlanAction is always present; a second action is added only when
                        // plan changes are allowed, pause for a monthly price and help-center
                        // deactivation for any other cycle, UNKNOWN included.
                        if (canChangePlan) {
                            if (currentPrice.billingCycle == ProductPriceKmp.BillingCycle.MONTHLY) {
                                actions.add(PauseSubscriptionAction)
                            } else {
                                actions.add(HelpCenterDeactivatePlanAction)
                            }
                        }
                        // billingInterval takes the price's recurring interval count, not the
                        // billing cycle value.
                        CurrentPlan(
                            name = product.name,
                            billingInterval = currentPrice.recurringIntervalCount,
                            sessionsPerMonth = product.sessionsPerMonth,
                            actions = actions,
                        )
                    }
                }

        val consumerSubscription = me.consumerSubscription
        // A scheduled change takes the current billing cycle end as its date, which must be set
        // whenever a schedule exists.
        val pendingPlanChange =
            consumerSubscription?.upcomingSubscriptionSchedule?.let { schedule ->
                val targetPrice = schedule.targetPrice
                PendingPlanChange(
                    name = schedule.targetProduct.name,
                    changeDate = consumerSubscription.billingCycleEndDate!!,
                    sessionsPerMonth = schedule.targetProduct.sessionsPerMonth,
                    billingCycle = targetPrice.billingCycle,
                    billingCosts = targetPrice.unitAmount,
                    currency = targetPrice.currency,
                    originalPrice = targetPrice.pricePerMonth.toDouble(),
                    features = ArrayList(splitDotSegments(schedule.targetProduct.description)),
                )
            }

        // When plan changes are blocked the screen gets no options at all.
        val availableSubscriptions =
            if (canChangePlan) {
                // Columns come from the prices of all products, so a cycle found only on hidden
                // products yields an empty group that the mapNotNull below drops; UNKNOWN is
                // excluded and enum order decides column order.
                val billingCycles =
                    subscriptions
                        .flatMap { product ->
                            product.consumerProductPrices
                                .map { it.billingCycle }
                                .filter { it != ProductPriceKmp.BillingCycle.UNKNOWN }
                        }.distinct()
                        .sortedBy { it.ordinal }

                // One option per price of each visible product; users without a current price go
                // to an external purchase link, others switch in the app.
                val subscriptionOptions =
                    availableProducts.flatMap { product ->
                        product.consumerProductPrices.map { price ->
                            AvailableSubscription(
                                productPriceId = price.id,
                                name = product.name,
                                billingCycle = price.billingCycle,
                                billingCosts = price.unitAmount,
                                currency = price.currency,
                                originalPrice = price.pricePerMonth.toDouble(),
                                sessionsPerMonth = product.sessionsPerMonth,
                                features = ArrayList(splitDotSegments(product.description)),
                                action = if (currentPrice == null) PurchaseType.ExternalPurchase else PurchaseType.InAppPurchase,
                                newSubscriptionUrl = price.links.newSubscription?.href,
                            )
                        }
                    }.toMutableList()

                // The plan the user already has is not offered again
                val currentSubscription =
                    subscriptionOptions.firstOrNull { currentPrice != null && it.productPriceId == currentPrice.id }
                // The removed option's name is reused below to order each cycle's list.
                if (currentSubscription != null) {
                    subscriptionOptions.remove(currentSubscription)
                }

                val optionsByCycle =
                    billingCycles.associateWith { cycle ->
                        subscriptionOptions.filter { it.billingCycle == cycle }
                    }

                // Options named like the current plan sort first, because false sorts before true
                // and sortedBy is stable; a user on Basic monthly sees Basic first in the yearly
                // list, and without a current option the order is unchanged.
                billingCycles.mapNotNull { cycle ->
                    optionsByCycle[cycle]?.takeIf { it.isNotEmpty() }?.let { options ->
                        AvailableIntervalSubscriptions(
                            billingCycle = cycle,
                            intervalSubscriptions = options.sortedBy { it.name != currentSubscription?.name },
                        )
                    }
                }
            } else {
                emptyList()
            }

        // The whole screen state is replaced in one emission, so partial results are never shown.
        uiState.emit(
            SubscriptionViewDataState(
                subscriptionViewData =
                    SubscriptionViewData(
                        availableIntervalSubscriptions = availableSubscriptions,
                        promotion = activePromotion,
                        currentSubscriptionHeader = pausedState,
                        currentPlan = currentPlan,
                        pendingPlanChange = pendingPlanChange,
                        nextBillingCycleStart = loadedData.nextBillingCycleStart,
                    ),

            ),
        )
    }

    /**
     * The finally block resets the loading flag whether the load succeeds or fails.
     */
    private suspend fun initialLoadBody() {
        isLoading.emit(value = true)

        try {
            loadData()
        } catch (ex: Exception) {
            logError("Failed to load subscription data", ex)
        } finally {
            isLoading.emit(value = false)
        }
    }

    /**
     * Also called from init; calling it again repeats the full fetch and rebuild.
     */
    fun initialLoad() {
        o2_2.a(viewModelScope).launch {
            initialLoadBody()
        }
    }

    private suspend fun navigateModalBody(viewState: ShowSwitchConsumerProductModal) {
        modalEvents.send(
            viewState,
        )
    }

    /**
     * External purchases navigate only when the price has a new subscription link; in-app
     * purchases remember the choice and show a confirmation modal, which needs currentDate from a
     * prior load.
     */
    fun onAvailableSubscriptionSelected(availableSubscription: AvailableSubscription) {
        when (availableSubscription.action) {
            PurchaseType.ExternalPurchase -> {
                availableSubscription.newSubscriptionUrl?.let { url ->
                    navigate(LaunchPaymentFlow(url))
                }
            }

            PurchaseType.InAppPurchase -> {
                selectedSubscription = availableSubscription
                val date = currentDate!!
                val billingCycle = availableSubscription.billingCycle
                // Promotions only apply when switching to a long-term plan
                val promotion =
                    if (billingCycle.isLongTerm()) {
                        // Without loaded data the modal simply carries no promotion.
                        loadedData?.promotion
                    } else {
                        null
                    }
                // The modal shows only the date part of the next billing cycle start, read in the
                // device's default time zone.
                val modal =
                    ShowSwitchConsumerProductModal(
                        availableSubscription.name,
                        date.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                        billingCycle,
                        availableSubscription.billingCosts,
                        availableSubscription.currency,
                        promotion,
                    )
                o2_2.a(viewModelScope).launch {
                    navigateModalBody(modal)
                }
            }
        }
    }

    /**
     * Does nothing unless a subscription was selected and data is loaded; the promotion passed in
     * supplies the promo code sent with the request.
     */
    fun switchAvailableProductConfirmed(promotion: ConsumerPromotionKmp?) {
        selectedSubscription?.let { selectedSubscription ->
            loadedData?.let { data ->
                o2_2.a(viewModelScope).launch {
                    switchAvailableProductConfirmedBody(selectedSubscription, data, promotion)
                }
            }
        }
    }

    private suspend fun switchAvailableProductConfirmedBody(
        selectedSubscription: AvailableSubscription,
        data: ConsumerProductsData,
        promotion: ConsumerPromotionKmp?,
    ) {
        isLoading.emit(value = true)
        try {
            // Scheduling goes through the subscription's plan switch link, so the user must have a
            // consumer subscription; the new state is then read back by a full reload.
            subscriptionRepository.schedulePrice(
                consumerProductPriceId = selectedSubscription.productPriceId,
                url = data.user.consumerSubscription!!.links.planSwitchUrl!!.href,
                promoCode = promotion?.code,
            )

            refreshUserAndTrackAssignment()

            // A reload failure also lands in the catch below, so the toast is requested only after
            // the reload succeeds.
            navigate(ShowToastRequest)
        } catch (ex: Exception) {
            logError(message = "Failed to change subscription plan", exception = ex)
        } finally {
            isLoading.emit(value = false)
        }
    }

    /**
     * Uses the removeScheduledSwitchUrl link of the cached subscription; without loaded data it
     * returns without touching the loading flag.
     */
    private suspend fun confirmCancelPendingPlanChangeBody() {
        loadedData?.let { data ->
            isLoading.emit(value = true)
            try {
                subscriptionRepository.unschedulePrice(data.user.consumerSubscription!!.links.removeScheduledSwitchUrl!!.href!!)

                refreshUserAndTrackAssignment()

                navigate(ShowToastRequest)
            } catch (ex: Exception) {
                logError(message = "Failed to cancel pending plan change", exception = ex)
            } finally {
                isLoading.emit(value = false)
            }
        }
    }

    fun confirmCancelPendingPlanChange() {
        o2_2.a(viewModelScope).launch {
            confirmCancelPendingPlanChangeBody()
        }
    }

    /**
     * Follows the same loading, call, reload and toast sequence as the plan switch, but uses a
     * link on the user rather than on the subscription.
     */
    private suspend fun pauseSubscriptionConfirmedBody() {
        loadedData?.let { data ->
            isLoading.emit(value = true)

            try {
                // Pausing is a PATCH of the user's pause_subscription link.
                subscriptionRepository.updatePrice(data.user.links.pauseSubscription!!.href!!)

                refreshUserAndTrackAssignment()

                navigate(ShowToastRequest)
            } catch (ex: Exception) {
                logError(message = "Failed to pause subscription", exception = ex)
            } finally {
                isLoading.emit(value = false)
            }
        }
    }

    fun pauseSubscriptionConfirmed() {
        o2_2.a(viewModelScope).launch {
            pauseSubscriptionConfirmedBody()
        }
    }

    /**
     * Opens the pause modal with the range cached from the last load; both dates must be present.
     */
    private suspend fun pauseSubscriptionSelectedBody() {
        loadedData?.let {
            navigate(PauseModalDateRange(it.user.pauseModalStartDate!!, it.user.pauseModalEndDate!!))
        }
    }

    fun pauseSubscriptionSelected() {
        o2_2.a(viewModelScope).launch {
            pauseSubscriptionSelectedBody()
        }
    }

    /**
     * Opens the customer portal link from the cached user, and does nothing if any step of that
     * chain is null.
     */
    fun onManagePlanClicked() {
        loadedData?.user?.links?.customerPortal?.href?.let { href ->
            navigate(LaunchCancelFlow(href))
        }
    }
}

/** A plan billed for more than a month at a time. */
private fun ProductPriceKmp.BillingCycle.isLongTerm(): Boolean =
    this != ProductPriceKmp.BillingCycle.MONTHLY && this != ProductPriceKmp.BillingCycle.UNKNOWN
