package aicoaching

import app.models.EventPayload

/** A deep link into AI coaching that opens the assessment of [assessmentType]. */
data class AiCoachingAssessmentLaunchAction(val assessmentType: String) : EventPayload
