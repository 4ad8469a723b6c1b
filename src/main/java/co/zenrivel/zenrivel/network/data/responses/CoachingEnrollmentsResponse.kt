/*
 * Holds coaching enrollments; the key "enrollments" matches the property name, so Gson and
 * kotlinx.serialization read the same key.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachingEnrollment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CoachingEnrollmentsResponse(
    @SerializedName("enrollments")
    val enrollments: List<CoachingEnrollment>
) : Serializable
