/*
 * Serializable arguments for a micro assessment: either an assessment URL or the argument-free
 * PMFitMicroAssessmentArgs singleton.
 */
package co.zenrivel.zenrivel.assessments.micro

import java.io.Serializable

sealed class MicroAssessmentArgs: Serializable {
    data class UrlMicroAssessmentArgs (val assessmentUrl: String) : MicroAssessmentArgs()
    data object PMFitMicroAssessmentArgs : MicroAssessmentArgs()
}
