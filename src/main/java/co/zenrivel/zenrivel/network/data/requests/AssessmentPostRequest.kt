/*
 * Wraps an AssessmentPost under the assessment key of a request body.
 */
package co.zenrivel.zenrivel.network.data.requests

import java.io.Serializable

data class AssessmentPostRequest(val assessment: AssessmentPost) : Serializable {
    companion object
}
