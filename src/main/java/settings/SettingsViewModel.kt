/*
 * Keeps the automatic translation switch in step with the user: the user stream fills
 * optedIntoAutomaticTranslation, and a toggle sets it at once, then saves it through
 * runUserUpdate.
 */
package settings

import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import app.settings.LanguageEvent
import co.zenrivel.zenrivel.repositories.ShowNonLocalizedContentMapper
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2

/**
 * The language screen: whether the member sees content not localized into their language
 * (automatic translation), read from and saved to the user.
 */
class SettingsViewModel : BooleanViewModel() {
    val optedIntoAutomaticTranslation = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<LanguageEvent>()

    private val userRepository = ServiceLocator2.getService().userRepository

    init {
        // postValue works from any thread; stream errors are dropped, so the last value stays
        // shown.
        disposables.add(
            userRepository.userObservable.subscribe(
                { user -> optedIntoAutomaticTranslation.postValue(user.showNonLocalizedContent) },
                { }
            )
        )
    }

    fun onAutomaticTranslationChanged(checked: Boolean) {
        // A toggle matching the shown value, such as the switch echoing a posted one, saves
        // nothing.
        if (optedIntoAutomaticTranslation.value == checked) return
        optedIntoAutomaticTranslation.value = checked
        userRepository.runUserUpdate("Unable to update show non-localized content") { user ->
            ShowNonLocalizedContentMapper(userRepository, checked).apply(user!!)
        }
    }
}
