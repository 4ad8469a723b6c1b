package co.zenrivel.zenrivel.utils

import com.google.android.gms.internal.mlkit_vision_face_bundled.p6_2

data class ErrorState(val errorMessage: String) : p6_2() {
    /**
     * Prints as Error(...) rather than the data-class default ErrorState(...).
     */
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
