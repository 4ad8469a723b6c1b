package scheduleassessment

import genericwebview.GenericWebViewEvent

/** Tells the assessment web view screen that the assessment has an event to handle. */
object AssessmentEvent : GenericWebViewEvent
