/*
 * Function object that reacts to upload updates for SettingsViewModel. With type 0, it takes an
 * UploadState, toggles the loader and starts tracking a new upload request. Any other type treats
 * the value as an Int progress and publishes it.
 */
package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.managers.UploadState

class SettingsStateHandler(
    val viewModel: SettingsViewModel,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        viewModel.run {
            when (type) {
                0 -> {
                    val uploadState = value as UploadState
                    val request = uploadState.fileUploadRequest
                    showLoaderLiveData.value = request != null
                    if (request == null) {
                        showLoaderLiveData.value = false
                        fileUploadRequest = null
                    } else {
                        showLoaderLiveData.value = true
                        // Only the first non-null request is subscribed; later non-null requests,
                        // whether the same or not, are ignored until a null request clears the
                        // stored one.
                        if (fileUploadRequest == null) {
                            val onProgress: (Any?) -> Unit = SettingsStateHandler(this, 1)
                            val uploadDisposable = request.uploadProgressObservable
                                .subscribeOn(subscribeScheduler)
                                .observeOn(observeScheduler)
                                .subscribe(
                                    onProgress,
                                    setupErrorUploadState
                                )

                            // Adding the subscription to the view model's disposables ties its
                            // lifetime to theirs.
                            disposables.add(uploadDisposable)
                            fileUploadRequest = request
                        }
                    }
                }
                else -> {
                    uploadProgressLiveData.value = value as Int
                }
            }
        }
    }
}
