/*
 * A CaptureFileResult variant that carries the created FileAndUri value.
 */
package co.zenrivel.zenrivel.utils

import com.google.android.gms.internal.mlkit_vision_face_bundled.CaptureFileResult

data class FileAndUriCreated(val fileAndUri: FileAndUri) : CaptureFileResult()
