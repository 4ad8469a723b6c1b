package co.zenrivel.zenrivel.manage.plans.plan

/**
 * The action of the "connect with others" card that invites the user to the community board.
 */
object BelongingEvent : PlanItem
