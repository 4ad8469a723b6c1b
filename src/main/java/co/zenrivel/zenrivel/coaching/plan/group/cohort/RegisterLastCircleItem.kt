package co.zenrivel.zenrivel.coaching.plan.group.cohort

/**
 * Warning event: this registration uses the last coaching circle the member's limit allows.
 */
object RegisterLastCircleItem : AbstractCohortItem()
