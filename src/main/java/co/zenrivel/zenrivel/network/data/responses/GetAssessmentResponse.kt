/*
 * Wraps one assessment; with no annotation, Gson reads it from the JSON key "assessment".
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Assessment
import java.io.Serializable

data class GetAssessmentResponse(
    val assessment: Assessment
) : Serializable
