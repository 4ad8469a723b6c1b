package notifications

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.repositories.UpdateSmsPreferenceMapper
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2

/** Sent when the member taps the button that opens the system's notification settings. */
object NotificationsButtonClicked

/**
 * The notification settings: whether push notifications are allowed (langCode) and the member's
 * SMS opt-in (enabledLiveData), read from and saved to the user.
 */
class NotificationsViewModel(mask: Int) : BooleanViewModel() {
    val langCode = MutableLiveData<Boolean>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<Any>()

    private val userRepository = ServiceLocator2.getService().userRepository

    init {
        loading.value = true
        refreshPushPermission()
        disposables.add(
            userRepository.userObservable.subscribe(
                { user ->
                    enabledLiveData.postValue(user.isSmsEnabled)
                    loading.postValue(false)
                },
                { loading.postValue(false) }
            )
        )
    }

    fun refreshPushPermission() {
        langCode.value = NotificationManagerCompat.from(App.appContext).areNotificationsEnabled()
    }

    fun onSmsChanged(enabled: Boolean) {
        if (enabledLiveData.value == enabled) return
        enabledLiveData.value = enabled
        userRepository.runUserUpdate("Unable to update SMS preference") { user ->
            UpdateSmsPreferenceMapper(userRepository, enabled).apply(user!!)
        }
    }
}
