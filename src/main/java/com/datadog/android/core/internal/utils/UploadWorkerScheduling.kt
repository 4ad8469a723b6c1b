/*
 * Offers the SDK's package-level upload worker functions as static methods callable from Java; the
 * file-wide suppression lets this code call declarations the compiler would otherwise report as
 * not visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.datadog.android.core.internal.utils

import android.content.Context
import com.datadog.android.api.InternalLogger

/** Cancels or schedules the SDK's background upload worker for one SDK instance. */
object UploadWorkerScheduling {
    @JvmStatic
    fun cancelUploadWorker(context: Context, instanceName: String, logger: InternalLogger) {
        // Fully qualified so that the call reaches the package-level function, not this same-named
        // member, which would call itself.
        com.datadog.android.core.internal.utils.cancelUploadWorker(context, instanceName, logger)
    }

    @JvmStatic
    fun triggerUploadWorker(context: Context, instanceName: String, logger: InternalLogger) {
        com.datadog.android.core.internal.utils.triggerUploadWorker(context, instanceName, logger)
    }
}
