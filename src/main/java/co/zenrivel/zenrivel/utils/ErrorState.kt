/*
 * A CaptureFileResult that carries an error message; toString prints it as
 * Error(errorMessage=...).
 */
package co.zenrivel.zenrivel.utils

import com.google.android.gms.internal.mlkit_vision_face_bundled.CaptureFileResult

data class ErrorState(val errorMessage: String) : CaptureFileResult() {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
