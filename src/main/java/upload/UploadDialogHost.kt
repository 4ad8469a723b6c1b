package upload

import android.content.Context

/** Hears of an upload dialog's work: the context it runs in and the end of its upload. */
interface UploadDialogHost {
    fun onComplete()

    fun provideContext(): Context
}
