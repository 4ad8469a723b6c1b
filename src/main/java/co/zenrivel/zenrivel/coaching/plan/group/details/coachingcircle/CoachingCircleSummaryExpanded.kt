package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

/** The circle's summary was expanded, so the screen scrolls it into view. */
object CoachingCircleSummaryExpanded : CoachingCircleAction()
