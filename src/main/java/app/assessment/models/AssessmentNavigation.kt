package app.assessment.models

/** Where the assessment screen goes next; each one closes it. */
sealed class AssessmentNavigation

/** Back at the first question: the assessment is left. */
object NavigateBack : AssessmentNavigation()

/** The answers were submitted: the assessment closes. */
object NavigateDismiss : AssessmentNavigation()
