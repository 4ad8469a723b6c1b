package com.google.android.gms.measurement.internal

/** The outcome recorded for one uploaded row. */
class UploadStatus(@JvmField val code: Int, @JvmField val rowId: Long, @JvmField val payloadId: String?)
