/*
 * Models a plan section that Gson fills from the annotated JSON keys and that Java serialization
 * can carry between components.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class ManagePlanSection(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("current") val current: Boolean,
    @SerializedName("complete_before_date") val completeBeforeDate: Date?,
    @SerializedName("completed_modal_seen_at") val completedModalSeenAt: Date?,
    @SerializedName("connect_plan_section_state_id") val planSectionStateId: Long?,
    @SerializedName("connect_plan_subsections") private val _subsections: List<ManagePlanSubsection>?
) : Serializable {

    /**
     * A missing or null subsections key leaves the backing field null, so this getter returns an
     * empty list and callers never see null.
     */
    val subsections: List<ManagePlanSubsection>
        get() {
            return _subsections ?: listOf()
        }

    companion object {}
}
