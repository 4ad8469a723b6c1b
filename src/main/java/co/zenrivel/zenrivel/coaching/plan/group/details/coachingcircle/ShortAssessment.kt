package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

/** A coaching circle's short assessment. */
class ShortAssessment {
    /** Which short assessment a circle offers, if any. */
    enum class ShortAssessmentType {
        NONE,
        MOTIVATION,
        LEADERSHIP,
        LEADERSHIP_RETAKE,
        DISABLED,
        INTAKE_ASSESSMENT,
        EXIT_ASSESSMENT,
        EXIT_REPORT,
    }
}
