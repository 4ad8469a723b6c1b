/*
 * The option is read from API JSON through Gson's @SerializedName or through kotlinx's
 * @SerialName. Keys that differ from the property name carry both annotations. Keys equal to the
 * name carry only the Gson one, because kotlinx falls back to the property name. The coaching type
 * stays a raw string, and every read of coachingType or of the isX flags maps it again.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.serialization.SerialName

/**
 * A kind of 1:1 coaching the user can book. coaching_type is kept as the API's string and read as
 * a CoachingTypes value.
 */
@kotlinx.serialization.Serializable
data class SessionOption(
    @SerializedName("id") val id: String,
    @SerializedName("coaching_type") @SerialName("coaching_type") private val coachingTypeString: String,
    @SerializedName("ends_at") @SerialName("ends_at") @kotlinx.serialization.Serializable(DateSerializer::class) val endsAt: Date?,
    @SerializedName("label") val label: String,
    @SerializedName("description") val description: String,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("upsell") val upsell: Boolean?,
    @SerializedName("use_cases") @SerialName("use_cases") val useCases: List<String>?,
    @SerializedName("coach_assignment") @SerialName("coach_assignment") val coachAssignment: CoachAssignment? = null,
    @SerializedName("specialist_vertical") @SerialName("specialist_vertical") val specialistVertical: SpecialistVertical? = null,
    @SerializedName("image") val image: Image,
    @SerializedName("links") val links: Links
) : Serializable {
    /**
     * This is a getter with no backing field, so neither Gson nor kotlinx writes it. Each access
     * scans the entries for an exact, case-sensitive match. For example, "on_demand" gives
     * ON_DEMAND, while "On_Demand" or a new server type gives UNKNOWN.
     */
    val coachingType: CoachingTypes
        get() = CoachingTypes.entries.firstOrNull { it.dtoName == coachingTypeString } ?: CoachingTypes.UNKNOWN

    /**
     * The three flags each recompute coachingType. An UNKNOWN type makes all of them false.
     */
    val isPrimary: Boolean get() = coachingType == CoachingTypes.PRIMARY
    val isOnDemand: Boolean get() = coachingType == CoachingTypes.ON_DEMAND
    val isCare: Boolean get() = coachingType == CoachingTypes.CARE

    /**
     * These strings match Role's values, but nothing ties the two enums together.
     */
    enum class CoachingTypes(val dtoName: String) {
        PRIMARY("primary"),
        ON_DEMAND("on_demand"),
        SECONDARY("secondary"),
        CARE("care"),
        CONNECT("connect"),
        UNKNOWN("unknown"),
    }

    @kotlinx.serialization.Serializable
    data class Image(
        @SerializedName("small") val small: String
    ) : Serializable

    /**
     * Both links default to null, so kotlinx accepts a links object that lacks either key.
     */
    @kotlinx.serialization.Serializable
    data class Links(
        @SerializedName("new_assessment") @SerialName("new_assessment") val assessmentUrl: Link? = null,
        @SerializedName("modality_setup_url") @SerialName("modality_setup_url") val modalitySetupUrl: Link? = null
    ) : Serializable
}
