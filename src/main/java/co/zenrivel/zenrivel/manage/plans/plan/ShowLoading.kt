package co.zenrivel.zenrivel.manage.plans.plan

/** Asks the plan screen to show loading while the first session is still being set up. */
object ShowLoading : PlanEvent
