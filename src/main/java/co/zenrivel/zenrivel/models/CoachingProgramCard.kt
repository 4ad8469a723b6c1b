package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * One coaching program of the manage profile. A dated card shows its date as the header; the
 * "clock" icon name and the status pick its icon.
 */
data class CoachingProgramCard(
    @SerializedName("date") val date: Date?,
    @SerializedName("header") val header: String,
    @SerializedName("description") val description: String,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("icon_name") val iconName: String?,
    @SerializedName("status") val status: Status?
) : Serializable {
    enum class Status {
        @SerializedName("active") ACTIVE,
        @SerializedName("completed") COMPLETED
    }
}
