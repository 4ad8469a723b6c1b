/*
 * Nests AssessmentResponses under the assessment key of a request body.
 */
package co.zenrivel.zenrivel.network.data.requests

import java.io.Serializable

data class AssessmentResponsesPutRequest(
        val assessment: AssessmentResponses) : Serializable {
    companion object
}
