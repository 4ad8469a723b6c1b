/*
 * Holds assessment answers keyed by string, plus whether they are submitted.
 */
package co.zenrivel.zenrivel.network.data.requests

import java.io.Serializable

data class AssessmentResponses(val responses: Map<String, String>,
                                          val submitted: Boolean) : Serializable
