/*
 * Wraps the list of answer options, read by Gson from the assessment_response_options key.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssessmentResponseSet(
    @SerializedName("assessment_response_options")
    val options: List<AssessmentResponseOption>
) : Serializable {
    companion object
}
