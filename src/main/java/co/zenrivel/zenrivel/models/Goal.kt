/*
 * Models a member's goal for both Gson and kotlinx.serialization. Unlike GoalAction, state stays a
 * plain string and nothing here maps it, so comparing it with a GoalState means matching that
 * entry's dtoName.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/** A member's goal; state is the server's name for one of [GoalState]. */
@Serializable
data class Goal(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("creator") val creator: SlimUser,
    @SerializedName("image") val image: ReqLink,
    @SerializedName("assigned_to") @SerialName("assigned_to") val assignedTo: SlimUser,
    @SerializedName("complete_by") @SerialName("complete_by") @Serializable(with = DateSerializer::class) val completeBy: Date?,
    @SerializedName("created_at") @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    @SerializedName("state") val state: String
) : java.io.Serializable {

    /**
     * Only two names are listed; any other state string matches neither entry.
     */
    enum class GoalState(val dtoName: String) {
        InProgress("in_progress"),
        Completed("completed")
    }
}
