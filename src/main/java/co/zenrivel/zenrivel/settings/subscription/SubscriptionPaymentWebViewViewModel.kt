package co.zenrivel.zenrivel.settings.subscription

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import kotlinx.coroutines.rx3.await
import app.lifecycle.SingleLiveEvent

/**
 * url is posted once at construction. Later loads come from new values of subscriptionUrl.
 */
class SubscriptionPaymentWebViewViewModel(
    url: String
) : BooleanViewModel() {

    val userSession = ServiceLocator2.getService().sessionRepository
    val userRepository = ServiceLocator2.getService().userRepository
    val navigationRouter = NavigationPathResolver()
    val subscriptionRepository = ServiceLocator2.getService().trackRepository
    val ioDispatcher = AppCoroutines.ioDispatcher

    val subscriptionUrl = MutableLiveData<String>()
    val navigationEvents = SingleLiveEvent<PaymentWebViewEvent>()

    /**
     * MutableLiveData.setValue must run on the main thread, so construct this view model there.
     */
    init {
        subscriptionUrl.value = url
    }

    /**
     * After a subscription change, reloads the user, then the session and the current track
     * assignment that depend on it.
     */
    suspend fun refreshUserAfterSubscriptionChanged() {
        userRepository.userResource.fetchUser().await()
        userSession.sessionStore.refresh().await()
        subscriptionRepository.refreshCurrentTrackAssignment()
    }

}
