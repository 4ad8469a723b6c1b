package co.zenrivel.zenrivel.manage.plans.plan

/** The action of the "connect with others" card that invites the user to 360 feedback. */
object ThreeSixtyFeedbackItem : PlanItem
