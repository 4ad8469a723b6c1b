/*
 * Carries the series id, assessment type and URL used to launch a short assessment; its toString
 * is labelled ShortAssessment.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

data class ShortAssessmentInfo(
    val seriesId: Int,
    val type: ShortAssessment.ShortAssessmentType,
    val assessmentUrl: String
) {
    override fun toString(): String =
        "ShortAssessment(seriesId=" + seriesId + ", type=" + type + ", assessmentUrl=" + assessmentUrl + ")"
}
