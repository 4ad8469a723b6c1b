/*
 * Loads the consumer products together with the current user and turns them into subscription
 * screen rows and one-shot view effects. The init subscription zips the products response with the
 * user stream on an IO scheduler, maps the pair through SubscriptionResponseMapper, and hands the
 * result to onData on the main thread. onData stores the data and publishes rows. The pause,
 * cancel and switch actions each launch a coroutine that reads the user's links, calls the API
 * and, for pause and switch, then refreshes the user and the track assignment.
 * selectedConsumerProduct must be set before switchConsumerProduct is called, and each onData
 * clears it.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics2
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.ConsumerProductsRepository
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.CoroutineErrorHandler
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import coroutines.AppCoroutines
import app.lifecycle.SingleLiveEvent
import errors.ErrorConsumer
import schedulers.SchedulerFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import tracking.track
import java.util.Date

/**
 * When args is non-null, onData looks for a product row whose sessionsPerMonth equals
 * args.sessionPerMonth and reports that row's index through switchEvent.
 */
internal class SubscriptionViewModel(private val args: SubscriptionArgs?) : BaseViewModel() {
    private val userRepository: UserRepository = ServiceLocator.get().userRepository
    private val trackRepository = ServiceLocator.get().trackRepository
    /**
     * getOrPut creates a repository and stores it in the shared services map only when none is
     * registered, so later callers get the same instance.
     */
    val consumerProductRepository: ConsumerProductsRepository = ServiceLocator.get().services
        .getOrPut(ConsumerProductsRepository::class.java, ::ConsumerProductsRepository) as ConsumerProductsRepository

    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.ioDispatcher
    val analytics = Analytics2.analytics
    private val errorHandler: ErrorHandler = ErrorHandlers.instance
    val logger = CoroutineErrorHandler(null)
    val timeProvider = DateDisplayTextProvider()
    val pauseSubscriptionUrl =
        "https://help.example/hc/en-us/articles/4413159687323-How-to-pause-your-subscription"

    val multipleMonthsHelpUrl =
        "https://help.example/hc/en-us/articles/5023276679835-Can-I-purchase-multiple-months-in-advance-"

    /**
     * Used both to build rows in onData and to pick the price in switchConsumerProduct. onData
     * never resets it, so a cycle chosen on a tab survives a reload.
     */
    var selectedBillingCycle = ProductPrice.BillingCycle.MONTHLY

    /**
     * Despite its name, this carries every one-shot effect here, including the cancel flow and the
     * pause date range.
     */
    val pauseEvent = SingleLiveEvent<SubscriptionState>()
    /**
     * Holds the built row list, not a flag; the loading flag is the separate loading field of the
     * base class.
     */
    val loadingState = MutableLiveData<List<Any?>>()
    val switchEvent = SingleLiveEvent<Int>()
    /** True from the subscription until the first data arrives. */
    val dataState = MutableLiveData<Boolean>()
    /** The last data's products, current price and user, for rebuilding the rows on a tab change. */
    val availableProducts = SubscriptionItemsBuilder()
    /**
     * Must be set by the view before switchConsumerProduct is called; onData clears it on each
     * delivery.
     */
    var selectedConsumerProduct: ConsumerProduct? = null
    var selectedProductPrice: ProductPrice? = null
    var billingCycleStartText: DisplayTextString? = null

    init {
        loading.value = false
        // Products are combined with the current user and delivered to onData on the main thread.
        val apiResponse =
            consumerProductRepository.consumerProductApi.getConsumerProducts().c(ResponseMappers.CONSUMER_PRODUCTS)
        val userObs = userRepository.userObservable

        // The mapped products arrive without a static element type and are cast to
        // List<ConsumerProduct>.
        @Suppress("UNCHECKED_CAST")
        val merged = apiResponse.zipWith(userObs) { products, user ->
            object : ResponseWrapper<Pair<List<ConsumerProduct>, User>>(Pair(products as List<ConsumerProduct>, user)) {}
        }
        // subscribeOn moves the request off the main thread. observeOn brings results back to the
        // main thread so that onData can set LiveData values directly.
        val dataObs = merged.flatMap(SubscriptionResponseMapper(this)::apply)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(SchedulerFactory.mainThread())

        // doOnSubscribe runs when subscribe is called here, so dataState is true before any data
        // arrives. Errors go to ErrorConsumer under the "SubscriptionData" tag.
        val withLoadingObs = dataObs.doOnSubscribe { dataState.value = true }
            .subscribe(this::onData, ErrorConsumer(errorHandler, this, "SubscriptionData"))

        // Kept in the base class's disposables rather than dropped.
        disposables.add(withLoadingObs)
    }

    private fun onData(data: ConsumerProductsData) {
        billingCycleStartText = data.nextBillingCycleStart
        // The new product list may not contain the earlier selection, so a stale choice cannot be
        // used by a later switch.
        selectedConsumerProduct = null
        availableProducts.products = data.consumerProducts
        availableProducts.selectedPrice = data.currentConsumerProductPrice
        availableProducts.user = data.user

        val bc = selectedBillingCycle
        // Example: with args.sessionPerMonth 8 and rows [header, product(4), product(8)],
        // indexOfFirst returns 2 and switchEvent receives 2. With no match, idx is -1 and nothing
        // is emitted.
        val rows = SubscriptionItemsBuilder.buildItems(data.consumerProducts, data.currentConsumerProductPrice, data.user, bc)
        loadingState.value = rows
        dataState.value = false

        if (args != null) {
            val idx = rows.indexOfFirst {
                it is ConsumerProductItem &&
                    it.consumerProduct.sessionsPerMonth == args.sessionPerMonth
            }
            if (idx != -1) switchEvent.value = idx
        }
    }

    /**
     * The user is fetched first, and the track assignment is refreshed only after that fetch
     * completes.
     */
    private suspend fun refreshUserAndTrackAssignment() {
        userRepository.userResource.fetchUser().await()
        trackRepository.refreshCurrentTrackAssignment()
    }

    fun cancelSubscriptionSelected() {
        analytics.track(ButtonPressed(ButtonName.CANCEL_SUBSCRIPTION))
        viewModelScope.launchWithDefaultHandler("CancelSubscriptionSelected", logger) {
            val user = userRepository.awaitUser()
            // If the user has no exit survey link, no effect is emitted.
            user.links.exitSurveyUrl?.href?.let {
                // This names the package-level LaunchCancelFlow, not the nested class of the same
                // name declared below.
                pauseEvent.value = co.zenrivel.zenrivel.settings.subscription.LaunchCancelFlow(it)
            }
        }
    }

    fun pauseSubscription() {
        analytics.track(ButtonPressed(ButtonName.CONFIRM_SUBSCRIPTION_PAUSE))
        // The block runs on ioDispatcher, which is why loading is changed with postValue. The
        // retry runs the same method again, and cancellation clears the loading flag.
        viewModelScope.launchWithErrorHandler(
            tag = "PauseSubscription",
            coroutineContext = ioDispatcher,
            retry = ::pauseSubscription,
            viewModel = this,
            errorHandler = errorHandler,
            handleCancellation = { loading.postValue(false) }
        ) {
            loading.postValue(true)
            val user = userRepository.awaitUser()
            val url = user.links.pauseSubscription?.href!!
            consumerProductRepository.trackAssignmentsApi.pauseConsumerSubscription(url)

            // loading stays true until the user and the track assignment are refetched.
            refreshUserAndTrackAssignment()
            loading.postValue(false)
        }
    }

    fun pauseSubscriptionSelected() {
        viewModelScope.launchWithDefaultHandler("PauseSubscriptionSelected", logger) {
            val user = userRepository.awaitUser()
            val start = user.pauseModalStartDate
            val end = user.pauseModalEndDate
            // Both dates are required. If either is missing, only a log entry is written and the
            // view gets no event.
            if (start != null && end != null) {
                pauseEvent.value = SubscriptionDateRangeState(start, end)
            } else {
                logger.log(
                    "PauseSubscriptionSelected",
                    "pause_modal_start_date or pause_modal_end_date is null",
                    false
                )
            }
        }
    }

    fun switchConsumerProduct() {
        // Reports the error and stops without launching anything when no product is chosen.
        if (selectedConsumerProduct == null) {
            errorHandler.handleError(this, "Switch ConsumerProduct not selected")
            return
        }

        viewModelScope.launchWithErrorHandler(
            tag = "SwitchConsumerProduct",
            coroutineContext = ioDispatcher,
            retry = ::switchConsumerProduct,
            viewModel = this,
            errorHandler = errorHandler,
            handleCancellation = { loading.postValue(false) }
        ) {
            loading.postValue(true)
            val user = userRepository.awaitUser()

            // first throws if the chosen product has no price for the current billing cycle.
            val price = selectedConsumerProduct!!.consumerProductPrices.first {
                it.billingCycle == selectedBillingCycle
            }
            val url = user.consumerSubscription?.links?.planSwitchUrl?.href!!

            consumerProductRepository.trackAssignmentsApi.updateConsumerSubscription(
                url,
                price.id,
                true
            )

            refreshUserAndTrackAssignment()
            // A toast needs the main thread; this block runs on the IO dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    App.appContext,
                    App.appContext.getString(R.string.plan_switched_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Cleared only after the refresh and the toast have both completed.
            loading.postValue(false)
        }
    }

    /**
     * Extends SubscriptionState so that effects can be posted through pauseEvent.
     */
    interface ViewEffect : SubscriptionState

    data class LaunchCancelFlow(val url: String) : ViewEffect

    data class LaunchHelpCenterArticle(val url: String) : ViewEffect

    data class LaunchHowToPause(val url: String) : ViewEffect

    data class LaunchManageSubscriptions(val url: String) : ViewEffect

    data class LaunchPaymentFlow(val subscriptionUrl: String) : ViewEffect

    object NavigateBack : ViewEffect

    object ShowSubscriptionPlans : ViewEffect

    /**
     * Unlike the other effects, this is a plain class, so two instances compare by identity.
     */
    class ShowPauseModal(val startDate: Date, val endDate: Date) : ViewEffect

    data class ShowSwitchConsumerProductConfirmation(
        val planTitle: String,
        val nextBillingCycleStart: DisplayText?
    ) : ViewEffect
}
