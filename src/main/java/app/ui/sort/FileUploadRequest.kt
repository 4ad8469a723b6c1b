package app.ui.sort

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * One running file upload: its progress in percent, the subscription that runs it and the
 * subject completed once it is torn down.
 */
class FileUploadRequest(
    @JvmField val uploadProgressObservable: Observable<Int>,
    @JvmField val uploadDisposable: Disposable?,
    @JvmField val uploadCompletion: Any?
)
