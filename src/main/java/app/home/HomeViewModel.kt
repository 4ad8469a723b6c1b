package app.home

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.repositories.UserSaveConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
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
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerFactory.mainThread())
                .subscribe({ unreadMessagesLiveData.value = it.unreadMessageInfo.unreadMessageCount }, { })
        )
    }

    /**
     * A lead member who has not finished onboarding sees the gate; everyone else the content. The member is read
     * as the server has it now (onboarding finishes on the web), and the stored user is updated with it; offline, as
     * stored.
     */
    fun checkOnboardingGate() {
        subscriptions.add(
            userRepository.userApi.me(true)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(UserSaveConsumer(userRepository, 0))
                .map { it.user }
                .onErrorResumeWith(userRepository.userObservable)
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
