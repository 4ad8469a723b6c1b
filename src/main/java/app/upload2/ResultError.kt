package app.upload2

import com.google.android.gms.internal.mlkit_vision_common.H2_2

/** Picking the file failed, with the cause if there was one. */
data class ResultError(val exception: Throwable?) : H2_2()
