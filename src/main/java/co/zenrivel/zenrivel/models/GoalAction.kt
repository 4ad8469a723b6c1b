/*
 * Models one action towards a goal for both Gson and kotlinx.serialization. The raw state string
 * is kept as stateName, and the state getter maps it to State on each read.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/** One step towards a goal; the server sends its state by the names in [State]. */
@Serializable
data class GoalAction(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("creator") val creator: SlimUser,
    @SerializedName("assigned_to") @SerialName("assigned_to") val assignedTo: SlimUser,
    @SerializedName("complete_by") @SerialName("complete_by") @Serializable(with = DateSerializer::class) val completeBy: Date?,
    @SerializedName("created_at") @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    @SerializedName("state") @SerialName("state") val stateName: String
) : java.io.Serializable {

    /**
     * Anything unmatched falls back to InProgress, so "archived" reads as InProgress; only an
     * exact "completed" reads as Completed.
     */
    val state: State
        get() = State.entries.firstOrNull { it.dtoName == stateName } ?: State.InProgress

    /**
     * Each dtoName must equal the server's string exactly, because the lookup is a case-sensitive
     * equality check.
     */
    enum class State(val dtoName: String) {
        InProgress("in_progress"),
        Completed("completed")
    }
}
