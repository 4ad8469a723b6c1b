package app.contact

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import errors.ErrorConsumer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.SchedulerFactory

/**
 * loading3 doubles as the editing flag: updateSelectionState sets it false, and showEditing or
 * setCustomValue set it true.
 */
class ContactPreferenceViewModel(
    private val userRepository: UserRepository = ServiceLocator.getService().getUserRepository(),
    private val contactStore: ErrorLogger = ErrorLogger(),
    errorHandler: ErrorHandler = ResponseDefaults.defaultErrorHandler,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val mainScheduler: Scheduler = SchedulerFactory.mainThread(),
) : BooleanViewModel() {

    val titleResId = MutableLiveData<DisplayTextResId>()
    val selectedValue = MutableLiveData<SelectedPreferenceValue>()
    val preferenceList = MutableLiveData<List<ContactPreferenceValue>>()
    val loading3 = MutableLiveData<Boolean>()
    val isSelected = MutableLiveData<Boolean>()
    val hintVisible = MutableLiveData<Boolean>()

    val resultEvents = SingleLiveEvent<Any?>()
    val actionEvents = SingleLiveEvent<Any?>()

    var pendingPreference: ContactPreferenceValue? = null

    lateinit var currentlySelectedPreference: ContactPreferenceValue

    /**
     * This must be set before applyPendingSelection runs. It is assigned only when the user cache
     * emits.
     */
    private lateinit var allContactPreferences: ArrayList<ContactPreferenceValue>

    init {
        val observer = userRepository.userCache.updates
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .map { user -> user.contactPreferences }
            .subscribe(
                { preferences ->
                    allContactPreferences = ArrayList(preferences)
                    // An empty list leaves the current selection untouched. Otherwise every cache
                    // update reselects the first preference.
                    preferences.firstOrNull()?.let {
                        pendingPreference = it
                        applyPendingSelection()
                    }
                },
                ErrorConsumer(errorHandler, this, LOG_TAG)
            )
        disposables.add(observer)
    }

    /**
     * Consumes pendingPreference once. With nothing pending it only refreshes state, which throws
     * UninitializedPropertyAccessException if no preference was ever selected.
     */
    fun applyPendingSelection() {
        pendingPreference?.let {
            currentlySelectedPreference = it

            // The list holds every other preference, compared by key, so entries sharing the
            // selected key are dropped too.
            preferenceList.value = allContactPreferences.filter {
                it.contactPreference.key != currentlySelectedPreference.contactPreference.key
            }
            pendingPreference = null
        }
        updateSelectionState()
    }

    fun setCustomValue(value: String) {
        loading3.value = true
        titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.titleRes)

        this.selectedValue.value = SelectedPreferenceValue(
            value,
            DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.key))
        )
        // An empty or blank value hides the hint.
        hintVisible.value = value.isNotBlank()
    }

    fun showEditing() {
        // A null loading3, before any selection has been applied, does not enter editing.
        if (loading3.value == false) {
            loading3.value = true
            titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.titleRes)

            selectedValue.value = SelectedPreferenceValue(
                currentlySelectedPreference.valueOrEmpty(),
                DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.key))
            )
            hintVisible.value = currentlySelectedPreference.valueOrEmpty().isNotBlank()
        }
    }

    fun updateSelectionState() {
        when {
            // Only preferences that support a value publish selectedValue; others just clear the
            // editing flag and the selected state.
            currentlySelectedPreference.supportsValue -> {
                loading3.value = false
                titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.titleRes)

                this.selectedValue.value = SelectedPreferenceValue(
                    currentlySelectedPreference.valueOrEmpty(),
                    DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.key))
                )
                isSelected.value = true
            }
            else -> {
                loading3.value = false
                titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.titleRes)

                isSelected.value = false
            }
        }
    }

    companion object {
        private const val LOG_TAG = "ContactPreferenceLoadError"

        @StringRes
        fun meetingProviderNameRes(key: String): Int {
            // Keys must match exactly, including case. Any unknown key maps to the "other" string.
            return when (key) {
                "zoom" -> R.string.zoom
                "teams" -> R.string.microsoft_teams
                "webex" -> R.string.webex
                "facetime" -> R.string.facetime
                else -> R.string.other
            }
        }
    }
}
