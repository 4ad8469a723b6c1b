/*
 * Carries a coach phone number that may be null, which Gson reads from coach_phone.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneFallback(
        @SerializedName("coach_phone") val coachPhone: String?
) : Serializable {
    companion object
}
