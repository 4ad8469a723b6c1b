package app.upload2

import com.google.android.gms.internal.mlkit_vision_common.H2_2

/**
 * Holds the metadata of a picked file whose query succeeded.
 */
data class ResultSuccess(val fileUploadData: FileUploadData) : H2_2()
