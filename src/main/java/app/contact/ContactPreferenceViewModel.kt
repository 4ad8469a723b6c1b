/*
 * Backs a contact-preference screen with LiveData. The init block subscribes to the cached user,
 * builds one entry per contact method and selects the preferred one. Selection is a two-step
 * handoff: a value is set in pendingPreference, and applyPendingSelection moves it into
 * currentlySelectedPreference, refreshes the list of other methods and sets the title, value and
 * flag fields. setCustomValue and showEditing set loading3 to true and fill the fields from the
 * current selection, and updateSelectionState sets it back to false. Saving is split:
 * selectAndUpdateContactMethod returns the request for the caller to subscribe to, and
 * queryContactPreferences reloads the preferences afterwards, sending a failure to onSaveFailed.
 */
package app.contact

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.repositories.UserSaveConsumer
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import contact.PreferredContactMethod
import errors.ErrorConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.SchedulerFactory

/**
 * Every dependency has a default, so the model can be built with no arguments; passing other
 * schedulers changes where the user streams subscribe and deliver.
 */
class ContactPreferenceViewModel(
    val repository: UserRepository = ServiceLocator.getService().userRepository,
    val contactStore: ErrorLogger = ErrorLogger(),
    val errorHandler: ErrorHandler = ResponseDefaults.defaults,
    val ioScheduler: Scheduler = Schedulers.io(),
    val mainScheduler: Scheduler = SchedulerFactory.mainThread(),
) : BooleanViewModel() {

    val titleResId = MutableLiveData<DisplayTextResId>()
    val selectedValue = MutableLiveData<SelectedPreferenceValue>()
    val preferenceList = MutableLiveData<List<ContactPreferenceValue>>()
    /**
     * True after setCustomValue or showEditing and false after updateSelectionState; showEditing
     * acts only when this is exactly false, so while it is still null it does nothing.
     */
    val loading3 = MutableLiveData<Boolean>()
    /**
     * True only when the current selection supportsValue.
     */
    val isSelected = MutableLiveData<Boolean>()
    val hintVisible = MutableLiveData<Boolean>()

    val resultEvents = SingleLiveEvent<Any?>()
    /**
     * Receives PreferenceSaveFailure when reloading after a save fails.
     */
    @JvmField
    val actionEvents = SingleLiveEvent<Any?>()

    /**
     * One-shot handoff: set it, then call applyPendingSelection, which consumes it and resets it
     * to null.
     */
    @JvmField
    var pendingPreference: ContactPreferenceValue? = null

    /**
     * Set only in applyPendingSelection; setCustomValue, showEditing and updateSelectionState read
     * it and throw UninitializedPropertyAccessException if they run before that.
     */
    lateinit var currentlySelectedPreference: ContactPreferenceValue

    /**
     * This must be set before applyPendingSelection runs. It is assigned when the user cache emits
     * and when the preferences are read again after a save.
     */
    lateinit var allContactPreferences: ArrayList<ContactPreferenceValue>

    init {
        // Subscribes on the I/O scheduler but delivers on the main one, because LiveData.value may
        // only be set from the main thread.
        val observer = repository.userResource.dataObservable
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .map { user -> (ResponseMappers.USER_RESPONSE.apply(user) as User).contactPreferences }
            .subscribe(
                { preferences ->
                    allContactPreferences = ArrayList(preferences)
                    // The list puts the preferred method first, so this selects it; an empty list
                    // selects nothing but still replaces allContactPreferences.
                    preferences.firstOrNull()?.let {
                        pendingPreference = it
                        applyPendingSelection()
                    }
                },
                ErrorConsumer(errorHandler, this, LOG_TAG)
            )
        disposables.add(observer)
    }

    fun applyPendingSelection() {
        pendingPreference?.let {
            currentlySelectedPreference = it

            // The list shows only the other methods, matched by dtoName; with methods A, B and C
            // and B selected, it becomes A and C.
            preferenceList.value = allContactPreferences.filter {
                it.contactPreference.dtoName != currentlySelectedPreference.contactPreference.dtoName
            }
            pendingPreference = null
        }
        // Runs even when nothing was pending, in which case it only redraws the current selection,
        // which must already be set.
        updateSelectionState()
    }

    fun setCustomValue(value: String) {
        loading3.value = true
        // Unlike showEditing, this runs on every call, so each keystroke rebuilds the title and
        // value from the typed text, with the hint for the current method.
        titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.displayNameResId)

        this.selectedValue.value = SelectedPreferenceValue(
            value,
            DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.dtoName))
        )
        hintVisible.value = value.isNotBlank()
    }

    fun showEditing() {
        // Because setCustomValue leaves loading3 true, calls made after typing are no-ops and
        // don't overwrite the typed text.
        if (loading3.value == false) {
            loading3.value = true
            titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.displayNameResId)

            selectedValue.value = SelectedPreferenceValue(
                currentlySelectedPreference.value,
                DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.dtoName))
            )
            hintVisible.value = currentlySelectedPreference.value.isNotBlank()
        }
    }

    fun updateSelectionState() {
        when {
            // Methods that carry a value show it and set isSelected; others only update the title
            // and clear isSelected, leaving selectedValue as it was.
            currentlySelectedPreference.supportsValue -> {
                loading3.value = false
                titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.displayNameResId)

                this.selectedValue.value = SelectedPreferenceValue(
                    currentlySelectedPreference.value,
                    DisplayTextResId(meetingProviderNameRes(currentlySelectedPreference.contactPreference.dtoName))
                )
                isSelected.value = true
            }
            else -> {
                loading3.value = false
                titleResId.value = DisplayTextResId(currentlySelectedPreference.contactPreference.displayNameResId)

                isSelected.value = false
            }
        }
    }

    /**
     * Saves [value] as the member's detail for the method named [dtoName] and makes that method
     * the preferred one; the returned user replaces the cached one.
     */
    fun selectAndUpdateContactMethod(dtoName: String, value: String): Single<GetUserResponse> {
        val api = repository.userApi
        // Throws NullPointerException before any request is built if selfHref is null.
        val path = repository.selfHref!!
        // Dispatch is by dtoName, and any name not listed here goes to the phone endpoint.
        val request = when (dtoName) {
            ZoomMethod.ZOOM.dtoName -> api.selectAndUpdateZoom(path, value, dtoName)
            TeamsMethod.TEAMS.dtoName -> api.selectAndUpdateTeams(path, value, dtoName)
            WebexMethod.WEBEX.dtoName -> api.selectAndUpdateWebex(path, value, dtoName)
            FaceTimeMethod.FACETIME.dtoName -> api.selectAndUpdateAppleId(path, value, dtoName)
            else -> api.selectAndUpdatePhone(path, value, dtoName)
        }
        // The save step runs only on success; an error reaches the caller's subscriber unchanged.
        return request.doOnSuccess(UserSaveConsumer(repository, 1))
    }

    /** Reads the member's preferences again, then reports the save as done. */
    fun queryContactPreferences() {
        // Delivered on the main scheduler like the init stream, and any error goes to
        // onSaveFailed.
        disposables.add(
            repository.userObservable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { user ->
                        allContactPreferences = ArrayList(user.contactPreferences)
                        DispatchRunnable(this, 0).run()
                    },
                    { onSaveFailed(it) },
                )
        )
    }

    fun onSaveFailed(error: Throwable) {
        // The screen sees the failure as an action event before it is logged through contactStore.
        actionEvents.value = PreferenceSaveFailure
        l2_2.b(contactStore, "SavePreference", error, 4)
    }

    companion object {
        /**
         * Passed only to the ErrorConsumer of the init subscription.
         */
        private const val LOG_TAG = "ContactPreferenceLoadError"

        @StringRes
        fun meetingProviderNameRes(key: String): Int {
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

/** Every contact method with the member's detail for it; the preferred method comes first. */
private val User.contactPreferences: List<ContactPreferenceValue>
    get() = PreferredContactMethod.values()
        .map { method ->
            val value = when (method) {
                // Methods outside these five get a null detail.
                PhoneMethod.PHONE -> phone
                ZoomMethod.ZOOM -> zoomId
                TeamsMethod.TEAMS -> teamsUrl
                WebexMethod.WEBEX -> webexUrl
                FaceTimeMethod.FACETIME -> appleId
                else -> null
            }
            // The third argument, read back as supportsValue, is false only for PLATFORM; the sort
            // that follows is stable, so the rest keep enum order after the preferred method, and
            // with no match the whole list stays in enum order.
            ContactPreferenceValue(method, value, method != PreferredContactMethod.PLATFORM)
        }
        .sortedByDescending { it.contactPreference.dtoName == preferredContactMethod }
