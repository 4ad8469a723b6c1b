package co.zenrivel.zenrivel.coaching.plan

/**
 * Event telling the screen that the plan has nothing to show.
 */
object CoachingPlanEmpty : CoachingPlanBase()
