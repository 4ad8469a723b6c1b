package co.zenrivel.zenrivel.manage.plans.plan

/** Asks the plan screen to remind the member to schedule a session first. */
object ShowMustScheduleSessionDialog : PlanEvent
