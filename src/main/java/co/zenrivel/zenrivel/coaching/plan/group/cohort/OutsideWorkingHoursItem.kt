package co.zenrivel.zenrivel.coaching.plan.group.cohort

/**
 * Warning event: the chosen cohort meets outside the member's working hours.
 */
object OutsideWorkingHoursItem : AbstractCohortItem()
