/*
 * Holds a list of assessments plus a Meta, which defaults to Meta(1).
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Assessment

import java.io.Serializable

data class GetAssessmentsResponse(
    val assessments: List<Assessment>,
    val meta: Meta = Meta(1)
) : Serializable
