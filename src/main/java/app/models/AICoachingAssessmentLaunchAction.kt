/*
 * Event payload that carries a single assessment type string.
 */
package app.models

data class AICoachingAssessmentLaunchAction(val assessmentType: String) : EventPayload
