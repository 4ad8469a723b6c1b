package com.google.android.gms.measurement.internal

/** A stored batch being uploaded: its row and payload. */
class UploadBatch(@JvmField val rowId: Long, @JvmField val payloadId: String?)
