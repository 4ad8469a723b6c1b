package upload

import android.content.Context

/** Hears the upload permission prompt: [onConfirmed] once granted, [onCancelled] when refused. */
interface UploadHost {
    fun onConfirmed()

    fun onCancelled()

    fun getContext(): Context
}
