package co.zenrivel.zenrivel.settings.subscription

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callbacks.PauseErrorHandler
import actions.SwitchErrorHandler
import co.zenrivel.zenrivel.CancelFallback
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.repositories.AssignmentRepository
import co.zenrivel.zenrivel.repositories.ConsumerProductsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ResourceProvider
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.CoroutineErrorHandler
import co.zenrivel.zenrivel.utils.asObservable
import co.zenrivel.zenrivel.utils.combineLatestWith
import co.zenrivel.zenrivel.utils.launchWithErrorHandling
import co.zenrivel.zenrivel.utils.launchWithLogging
import co.zenrivel.zenrivel.utils.date.DateHelperImpl
import combiners.ConsumerProductSorter
import coroutines.AppCoroutines
import app.lifecycle.SingleLiveEvent
import observers.SubscriptionObserver
import schedulers.SchedulerInitializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import java.util.Date

/**
 * Screen state for the subscription plans; when args is given, the first plan row with the same
 * sessionsPerMonth is preselected on each data emission.
 */
internal class SubscriptionViewModel(private val args: SubscriptionArgs?) : BaseViewModel() {
    private val userRepository: UserRepository = ServiceLocator.get().userRepository
    private val assignmentRepository: AssignmentRepository =
        ServiceLocator.get().assignmentRepository
    private val consumerProductsRepository: ConsumerProductsRepository = ServiceLocator.get()
        .getRep(ConsumerProductsRepository::class.java, ::ConsumerProductsRepository)

    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.instance.ioDispatcher
    private val analytics = com.google.firebase.b_2.c
    private val errorHandler: ErrorHandler = ErrorHandlers.instance
    private val logger = CoroutineErrorHandler(null)
    private val subscriptionPlans = SubscriptionPlans()
    private val resourceProvider = ResourceProvider()
    private val dateHelper = DateHelperImpl()
    private val pauseHelpUrl =
        "https://help.example/hc/en-us/articles/4413159687323-How-to-pause-your-subscription"

    private val multiMonthHelpUrl =
        "https://help.example/hc/en-us/articles/5023276679835-Can-I-purchase-multiple-months-in-advance-"

    /**
     * Read both when building plan rows and when picking the price to switch to, so the listed
     * prices and the price sent come from the same billing cycle.
     */
    private var billingCycle = ProductPrice.BillingCycle.MONTHLY

    val effects = SingleLiveEvent<ViewEffect?>()
    val consumerProductsList = MutableLiveData<List<SubscriptionItem>>()
    val selectedIndex = SingleLiveEvent<Int>()
    private var selectedConsumerProduct: ConsumerProduct? = null
    private var selectedProductPrice: ProductPrice? = null
    private var planDisplayText: DisplayText? = null

    init {
        loading.value = false
        // Products are combined with the current user and delivered to onData on the main thread.
        val apiResponse =
            consumerProductsRepository.getConsumerProductsMapped().asObservable()
        val userObs = userRepository.userObservable

        val merged = apiResponse.combineLatestWith(userObs, ConsumerProductSorter())
        // Work runs on the IO scheduler, but results are delivered on the main thread because
        // onData sets LiveData values directly.
        val dataObs = merged.flatMapSingle(ConsumerProductsFlatMapper(this))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(SchedulerInitializer.mainThread())

        val withLoadingObs = dataObs.doOnSubscribe(SubscriptionObserver(this))
            .subscribe(this::onData, ErrorConsumer(logger))

        disposables.add(withLoadingObs)
    }

    private fun onData(data: ConsumerProductsData) {
        planDisplayText = data.displayText
        // Any earlier choice is dropped on every emission, because the rows it came from are
        // replaced.
        selectedConsumerProduct = null

        val bc = billingCycle
        val rows = subscriptionPlans.buildPlans(data.availableConsumerProducts, data.currentPrice, data.user, bc)
        consumerProductsList.value = rows

        if (args != null) {
            // Only Plan rows can match. The index counts every row, including non-plan rows, and
            // only the first match is used.
            val idx = rows.indexOfFirst {
                it is SubscriptionItem.Plan &&
                    it.consumerProduct.sessionsPerMonth == args.sessionPerMonth
            }
            // indexOfFirst returns -1 when no plan matches, and then nothing is selected.
            if (idx != -1) selectedIndex.value = idx
        }
    }

    /**
     * The server change is made first, then the user refresh is awaited before assignments are
     * tracked.
     */
    private suspend fun refreshUserAndTrackAssignment() {
        userRepository.refreshOnce().await()
        assignmentRepository.trackAssignments()
    }

    fun cancelSubscriptionSelected() {
        analytics.track(ButtonPressed(ButtonName.CANCEL_SUBSCRIPTION))
        viewModelScope.launchWithLogging("CancelSubscriptionSelected", logger, CancelFallback()) {
            val user = userRepository.getUser()
            // No effect is emitted when the user has no exit survey link.
            user.links.exitSurveyUrl?.href?.let {
                effects.value = LaunchCancelFlow(it)
            }
        }
    }

    fun pauseSubscription() {
        analytics.track(ButtonPressed(ButtonName.CONFIRM_SUBSCRIPTION_PAUSE))
        viewModelScope.launchWithErrorHandling(
            name = "PauseSubscription",
            dispatcher = ioDispatcher,
            block = ::pauseSubscription,
            retryCallback = this,
            errorHandler = errorHandler,
            fallback = PauseErrorHandler(this)
        ) {
            // postValue is used because this block runs on the IO dispatcher, not the main thread.
            loading.postValue(true)
            val user = userRepository.getUser()
            // A null pause link throws NullPointerException, so the API call and refresh do not
            // run.
            val url = user.links.pauseSubscription?.href!!
            consumerProductsRepository.consumerProductsApi.pauseConsumerSubscription(url)

            refreshUserAndTrackAssignment()
            loading.postValue(false)
        }
    }

    fun pauseSubscriptionSelected() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            val start = user.pauseModalStartDate
            val end = user.pauseModalEndDate
            // The modal needs both dates. If either is missing, the case is only logged.
            if (start != null && end != null) {
                // viewModelScope dispatches on the main thread, so setting the value directly is
                // allowed here.
                effects.value = ShowPauseModal(start, end)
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
        // Checked before launching, so no loading state or network call starts without a
        // selection.
        if (selectedConsumerProduct == null) {
            errorHandler.handleError(this, "Switch ConsumerProduct not selected")
            return
        }

        viewModelScope.launchWithErrorHandling(
            name = "SwitchConsumerProduct",
            dispatcher = ioDispatcher,
            block = ::switchConsumerProduct,
            retryCallback = this,
            errorHandler = errorHandler,
            fallback = SwitchErrorHandler(this)
        ) {
            loading.postValue(true)
            val user = userRepository.getUser()

            // first throws NoSuchElementException if the product has no price for the current
            // billing cycle.
            val price = selectedConsumerProduct!!.consumerProductPrices.first {
                it.billingCycle == billingCycle
            }
            // Throws NullPointerException when the subscription or its plan switch link is absent.
            val url = user.consumerSubscription?.links?.planSwitchUrl?.href!!

            consumerProductsRepository.consumerProductsApi.updateConsumerSubscription(
                url = url,
                consumerProductPriceId = price.id,
                changePlanNow = true
            )

            refreshUserAndTrackAssignment()
            Toast.makeText(
                resourceProvider.context,
                resourceProvider.context.getString(R.string.plan_switched_toast),
                Toast.LENGTH_SHORT
            ).show()

            loading.postValue(false)
        }
    }

    interface ViewEffect

    data class LaunchCancelFlow(val url: String) : ViewEffect

    data class LaunchHelpCenterArticle(val url: String) : ViewEffect

    data class LaunchHowToPause(val url: String) : ViewEffect

    data class LaunchManageSubscriptions(val url: String) : ViewEffect

    data class LaunchPaymentFlow(val subscriptionUrl: String) : ViewEffect

    object NavigateBack : ViewEffect

    object ShowSubscriptionPlans : ViewEffect

    class ShowPauseModal(val startDate: Date, val endDate: Date) : ViewEffect

    data class ShowSwitchConsumerProductConfirmation(
        val planTitle: String,
        val nextBillingCycleStart: DisplayText?
    ) : ViewEffect
}
