/*
 * Unwraps the registration limit object that Gson reads from the coaching_circle key.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupCoachingCircleRegistrationLimitResponse(@SerializedName("coaching_circle") val coachingCircles : GroupCoachingCircleRegistrationLimit) : Serializable
