/*
 * Holds the settings screen's state as LiveData: the row list, one-shot events for taps, errors
 * and dialog dismissal, and the loader flag for the avatar upload. A tapped row maps to its event,
 * which is resolved here for the two help desk rows. A picked photo is read, wrapped as a
 * multipart part and sent through the user repository on the io scheduler, with results delivered
 * on the main thread. The init block launches the user collector in viewModelScope, so it stops
 * when the view model is cleared.
 */
package co.zenrivel.zenrivel.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.ui.sort.FileUploadRequest
import app.upload2.FileUploadData
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.core.Single
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.repositories.UpdateAvatarMapper

/**
 * The settings menu: its rows, the event a tapped row sends, and the profile photo upload's loader
 * and progress.
 */
class SettingsViewModel : BooleanViewModel() {
    /** The menu rows in display order; each names its label and the event a tap sends. */
    enum class Settings(val textId: Int, val event: SettingsEvent) {
        PROFILE_PHOTO(R.string.settings_profile_photo, UploadAvatarEvent.instance),
        VIDEO_CALL_PREFERENCES(R.string.settings_video_call_preferences, VideoCallPreferencesEvent.instance),
        NOTIFICATIONS(R.string.text_notifications, NotificationsSettingsEvent.instance),
        LANGUAGE(R.string.settings_language, LanguageSettingsEvent.instance),
        FOCUS_AREAS(R.string.settings_focus_areas, FocusAreasEvent.instance),
        AI_PREFERENCES(R.string.settings_ai_preferences, AiPreferencesEvent.instance),
        SUBSCRIPTION(R.string.settings_subscription, SubscriptionSettingsEvent.instance),
        HELP_CENTER(R.string.settings_help_center, HelpCenterEvent.instance),
        CONTACT_SUPPORT(R.string.settings_contact_support, ContactSupportEvent.instance),
    }

    /**
     * Starts with every row in declaration order, and nothing in this class changes the list
     * afterwards.
     */
    val settingsLiveData = MutableLiveData<List<Settings>>(Settings.entries)
    val events = SingleLiveEvent<SettingsEvent>()
    val userChangeLiveData = MutableLiveData<Unit>()
    val showLoaderLiveData = MutableLiveData(false)
    val uploadProgressLiveData = MutableLiveData<Int>()
    val errorLiveData = SingleLiveEvent<Throwable>()
    val dismissDialogLiveEvent = SingleLiveEvent<Unit>()

    /** The upload whose progress is being followed; null when none runs. */
    var fileUploadRequest: FileUploadRequest? = null
    val subscribeScheduler: Scheduler = Schedulers.io()
    val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
    /**
     * The upload's error path hides the loader, forgets the request and posts the error once
     * through errorLiveData.
     */
    val setupErrorUploadState: (Throwable) -> Unit = { error ->
        showLoaderLiveData.value = false
        fileUploadRequest = null
        errorLiveData.value = error
    }

    private val userRepository = ServiceLocator2.getService().userRepository

    init {
        viewModelScope.launch { SettingsViewModelCollector(userRepository, this@SettingsViewModel).collectUser() }
    }

    /** The help center and support rows carry the cluster's settings, which say whether its help desk serves. */
    fun onSettingsItemClick(item: Settings) {
        // The two help desk rows read the current cluster config at tap time, and the !! throws if
        // none is loaded yet. Every other row sends its own event unchanged.
        events.value = when (item.event) {
            is HelpCenterEvent -> LaunchZendeskHelpCenter(ServiceHolder.instance.currentClusterConfig!!)
            is ContactSupportEvent -> LaunchZendeskContactSupport(ServiceHolder.instance.currentClusterConfig!!)
            else -> item.event
        }
    }

    /** A photo was taken or picked: it becomes the member's avatar. */
    fun onSettingClick(data: FileUploadData) {
        // The dialog is dismissed and the loader shown before the file is read, because the read
        // below runs synchronously on the calling thread.
        dismissDialogLiveEvent.value = Unit
        showLoaderLiveData.value = true
        // Reads the whole file into memory. The !! throws if the resolver gives no stream for the
        // uri, and use closes the stream afterwards.
        val bytes = App.appContext.contentResolver.openInputStream(data.uri)!!.use { it.readBytes() }
        // The form field is named avatar and carries the picked file's name; the file's mime type
        // becomes the part's media type.
        val avatarPart = MultipartBody.Part.createFormData(
            "avatar", data.name, bytes.toRequestBody(data.mimeType.toMediaType())
        )
        val mapper = UpdateAvatarMapper(userRepository, avatarPart)
        // flatMap applies the mapper to each user the observable emits while the subscription
        // lives, and the cast expects the mapper to give a Single. Work runs on io and results
        // arrive on the main thread, where success only hides the loader and errors go to
        // setupErrorUploadState.
        disposables.add(
            userRepository.userObservable
                .flatMap { user -> mapper.apply(user) as Single<*> }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ showLoaderLiveData.value = false }, setupErrorUploadState)
        )
    }

    /**
     * Clearing disposables drops the upload subscription together with any other subscription
     * added to it. After that neither callback runs, so the loader is hidden here instead.
     */
    fun onCancelUpload() {
        disposables.clear()
        fileUploadRequest = null
        showLoaderLiveData.value = false
    }
}
