/*
 * Holds a single nullable kotlinx.datetime.Instant field, assessmentLastSubmittedAt.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class MemberInsightsKmp(val assessmentLastSubmittedAt: kotlinx.datetime.Instant?) {
}
