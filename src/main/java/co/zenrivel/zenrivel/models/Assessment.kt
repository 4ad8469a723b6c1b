/*
 * Models an assessment as Gson reads it: its string-keyed responses, its optional configuration,
 * and a required report link.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Assessment(
    val id: Int?,
    val name: String,
    val type: String,
    val submitted: Boolean,
    @SerializedName("completed_at") val completedAt: Date?,
    @SerializedName("assessment_configuration") val configuration: AssessmentConfiguration?,
    val responses: Map<String, String> = emptyMap(),
    val links: Links

) : Serializable {

    /**
     * Also Serializable so that a whole Assessment can be serialized; report is required,
     * postAssessmentNavigation may be null.
     */
    data class Links(
        val report: Link,
        @SerializedName("post_assessment") val postAssessmentNavigation: Link?

    ) : Serializable {

        companion object
    }

    companion object
}
