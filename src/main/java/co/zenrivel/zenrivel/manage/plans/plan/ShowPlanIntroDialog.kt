package co.zenrivel.zenrivel.manage.plans.plan

/**
 * Plan event to show the intro dialog with the given CoachingCircleAction.
 */
data class ShowPlanIntroDialog(val data: CoachingCircleAction) : PlanEvent
