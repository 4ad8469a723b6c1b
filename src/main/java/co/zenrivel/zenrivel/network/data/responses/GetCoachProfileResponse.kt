/*
 * Holds a CoachProfile that Gson reads from the JSON key coach_profile rather than profile.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachProfile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetCoachProfileResponse(@SerializedName("coach_profile") val profile: CoachProfile) :
    Serializable
