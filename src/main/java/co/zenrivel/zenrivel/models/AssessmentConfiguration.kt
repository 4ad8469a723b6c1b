/*
 * Gives an assessment's optional title and its item list, which is empty when built without items.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssessmentConfiguration(
    val title: String?,
    @SerializedName("assessment_items") val items: List<AssessmentItem> = emptyList()
) : Serializable {
    companion object
}
