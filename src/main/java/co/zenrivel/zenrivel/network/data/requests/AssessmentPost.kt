/*
 * Carries the name and type of an assessment being created.
 */
package co.zenrivel.zenrivel.network.data.requests

import java.io.Serializable

data class AssessmentPost(val name: String,
                                     val type: String) : Serializable
