package co.zenrivel.zenrivel.shared.viewmodels

import androidx.lifecycle.viewModelScope
import app.models.ConsumerPromotionKmp
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.shared.repositories.impl.ConsumerProductsKmpRepositoryImpl
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import subscription.model.AvailableSubscription
import subscription.model.ModalNavigation

@KoinViewModel
class SubscriptionKmpViewModel(
    private val uiState: MutableSharedFlow<ViewState>,
    private val isLoading: MutableSharedFlow<Boolean>,
    private val navigationEvents: Channel<ViewState>,
    private val modalEvents: Channel<ModalNavigation>,
    private val subscriptionRepository: ConsumerProductsKmpRepositoryImpl,
    private val authSession: SessionOptionRepository,
    private val logger: Logger,
) : BaseViewModel() {
    private var loadedData: ConsumerProductsData? = null
    private var selectedSubscription: AvailableSubscription? = null

    fun initialLoad() {
        viewModelScope.launch {
            // The initial state is emitted before loading, so the screen leaves any earlier state
            // while the request runs.
            uiState.emit(InitialSubscriptionState)
            try {
                loadData()
            } catch (e: Exception) {
                l2_2.b(logger, "SubscriptionKmpViewModelLoad", e, 4)
                uiState.emit(ErrorSubscriptionState)
            }
        }
    }

    private suspend fun loadData() {
        isLoading.emit(true)
        // A null result becomes an exception, so each caller's catch handles a failed load rather
        // than keeping stale data.
        loadedData =
            subscriptionRepository.getConsumerProducts()
                ?: throw IllegalStateException("Could not load subscription data")
        composeSubscriptionViewState()
    }

    private suspend fun composeSubscriptionViewState() {
        // Does nothing when no data has been loaded.
        val data = loadedData ?: return
        // && binds tighter than ||, so showConsumerPause alone shows the button; otherwise it
        // needs openGoal and either gifting flag. Example: showConsumerPause=false, openGoal=true,
        // hasAppGifting=true gives true.
        val pauseButtonVisible =
            data.user.showConsumerPause == true ||
                data.user.openGoal == true &&
                (data.user.showGiftTemplates == true || data.user.hasAppGifting)
        // Upcoming subscriptions are listed cheapest first by priceInCents; selectedSubscription
        // is matched by id, so order doesn't affect it.
        val state =
            SubscriptionViewState(
                createdAt = data.user.glossaryValueCreatedAt,
                benefits = data.user.consumerSubscription?.benefits,
                user = data.user,
                enterpriseName = data.consumerSubscriptionEnterprise?.name,
                scheduledProduct = data.scheduledPrice?.product,
                upcomingAvailableSubscriptions =
                    data.upcomingAvailableSubscriptions
                        .sortedBy { it.product.priceInCents },
                appLinks = data.appLinks,
                consumerBillingDetails = data.consumerBillingDetails,
                pauseSubscriptionButtonVisible = pauseButtonVisible,
            )
        // Stays null when no upcoming subscription has the user's scheduledPriceId, and then
        // switchAvailableProductConfirmed does nothing.
        selectedSubscription =
            data.upcomingAvailableSubscriptions.find {
                it.productPriceId == data.user.scheduledPriceId
            }
        uiState.emit(state)
        isLoading.emit(false)
    }

    private suspend fun refreshUserAndTrackAssignment() {
        authSession.refreshSession()
        logger.error("SubscriptionKmpViewModel: Assign_Upgraded")
        loadData()
    }

    fun confirmCancelPendingPlanChange() {
        viewModelScope.launch {
            try {
                isLoading.emit(true)
                loadedData?.user?.consumerSubscription?.links?.removeScheduledSwitchUrl?.href?.let { href ->
                    subscriptionRepository.postPath<ConsumerProductsKmpResponse>(href)
                    authSession.refreshSession()
                    loadData()
                }
            } catch (e: Exception) {
                logger.error("CancelPendingPlanChange", e)
            } finally {
                // Loading is cleared even when there was no removal link and nothing was posted.
                isLoading.emit(false)
            }
        }
    }

    fun pauseSubscriptionConfirmed() {
        viewModelScope.launch {
            try {
                isLoading.emit(true)
                // Throws if called before a load; the catch below logs it and the finally still
                // clears loading.
                val path = loadedData!!.user.links.pauseSubscription?.href
                if (path != null) {
                    subscriptionRepository.deletePath<ConsumerProductsKmpResponse>(path)
                }
                // The session refresh and reload run even when there is no pause link.
                refreshUserAndTrackAssignment()
            } catch (e: Exception) {
                logger.error("PauseSubscription", e)
            } finally {
                isLoading.emit(false)
            }
        }
    }

    fun pauseSubscriptionSelected() {
        viewModelScope.launch {
            try {
                loadedData?.user?.let { user ->
                    val startDate = user.pauseModalStartDate
                    val endDate = user.pauseModalEndDate
                    if (startDate != null && endDate != null) {
                        navigate(PauseModalDateRange(startDate, endDate))
                    } else {
                        logger.warn("PauseSubscriptionSelected", "pause_modal_start_date or pause_modal_end_date is null", false)
                    }
                }
            } catch (e: Exception) {
                logger.error("pauseSubscriptionSelected", e)
            }
        }
    }

    fun switchAvailableProductConfirmed(promotions: ConsumerPromotionKmp?) {
        // Without a selection or loaded data, nothing is launched and loading is not shown.
        selectedSubscription?.let { availableSubscription ->
            loadedData?.let { data ->
                viewModelScope.launch {
                    try {
                        isLoading.emit(true)
                        subscriptionRepository.schedulePrice(
                            productPriceId = availableSubscription.productPriceId,
                            path = data.user.consumerSubscription?.links?.planSwitchUrl?.href!!,
                            promoCode = promotions?.code,
                        )
                        refreshUserAndTrackAssignment()
                        // The toast is requested only after scheduling, refresh and reload all
                        // succeed.
                        navigate(ShowToastRequest)
                    } catch (e: Exception) {
                        logger.error("SwitchConsumerProduct", e)
                    } finally {
                        isLoading.emit(false)
                    }
                }
            }
        }
    }

    fun navigate(navigation: ViewState) {
        // Sending happens in its own coroutine, so callers don't suspend.
        viewModelScope.launch {
            try {
                navigationEvents.send(navigation)
            } catch (e: Exception) {
                l2_2.c(logger, "Navigation", e, 4)
            }
        }
    }

    fun navigateModal(modalNavigation: ModalNavigation) {
        viewModelScope.launch {
            try {
                modalEvents.send(modalNavigation)
            } catch (e: Exception) {
                l2_2.c(logger, "ModalNavigation", e, 4)
            }
        }
    }
}
