package com.google.android.gms.measurement.internal

import java.io.IOException

/** Hears how an upload ended: its response code, error and body. */
interface UploadCallback {
    fun onUploadComplete(responseCode: Int, error: IOException?, body: ByteArray?)
}
