package app.home

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerFactory

/**
 * The home tab: the member's avatar and unread message count for the header, and which screen the
 * content area shows ([LeadOnboardingRequiredState] or the home content, given as Unit).
 */
class HomeViewModel : BooleanViewModel() {
    private val userRepository = ServiceLocator2.getService().userRepository
    private val subscriptions = CompositeDisposable()

    val navigationTarget = MutableLiveData<Any>()
    val avatarLiveData = MutableLiveData<String?>()
    val unreadMessagesLiveData = MutableLiveData<Int>()
    val destination = SingleLiveEvent<NavigationPath>()

    init {
        checkOnboardingGate()
        subscriptions.add(
            userRepository.userApi.unreadMessageCount()
                .observeOn(SchedulerFactory.mainThread())
                .subscribe({ unreadMessagesLiveData.value = it.unreadMessageInfo.unreadMessageCount }, { })
        )
    }

    /** A lead member who has not finished onboarding sees the gate; everyone else the content. */
    fun checkOnboardingGate() {
        subscriptions.add(
            userRepository.userObservable
                .observeOn(SchedulerFactory.mainThread())
                .subscribe({ user ->
                    avatarLiveData.value = user.avatar?.links?.thumbnail?.href
                    navigationTarget.value =
                        if (user.isLeadUser && !user.completedMemberOnboarding) LeadOnboardingRequiredState else Unit
                }, { })
        )
    }

    fun navigateTo(path: NavigationPath) {
        destination.value = path
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }
}
