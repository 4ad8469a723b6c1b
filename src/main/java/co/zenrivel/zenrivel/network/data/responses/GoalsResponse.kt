/*
 * Holds a goals list plus meta; meta has no default here, so kotlinx decoding fails when the meta
 * key is missing.
 */
package co.zenrivel.zenrivel.network.data.responses

import kotlinx.serialization.SerialName
import co.zenrivel.zenrivel.models.Goal
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class GoalsResponse(@SerializedName("goals") @SerialName("goals") val goalsList: List<Goal>,
                         @SerializedName("meta") @SerialName("meta") val meta: Meta): Serializable
