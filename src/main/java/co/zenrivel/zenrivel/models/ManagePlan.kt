/*
 * Models the member's development plan as decoded by Gson, with its optional status, template,
 * coach note and completion summary. The raw section list is private, so the sections getter is
 * the only way to reach it.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/** The member's development plan: its template, coach note, sections and completion summary. */
data class ManagePlan(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: Status?,
    @SerializedName("coach_note") val coachNote: String?,
    @SerializedName("connect_plan_template") val planTemplate: PlanTemplate?,
    @SerializedName("completion_summary") val completionSummary: CompletionSummary?,
    @SerializedName("plan_completion_summary_seen_at") val completionSummarySeenAt: Date?,
    @SerializedName("connect_plan_sections") private val _sections: List<ManagePlanSection>?,
) : Serializable {
    /** A missing section list reads as empty. */
    val sections: List<ManagePlanSection>
        get() = _sections ?: listOf()

    enum class Status {
        @SerializedName("not_started") NOT_STARTED,
        @SerializedName("in_progress") IN_PROGRESS,
        @SerializedName("completed") COMPLETED,
    }

    /**
     * The empty companion is a target for extension functions declared elsewhere.
     */
    companion object
}
