package co.zenrivel.zenrivel.manage

/**
 * A page of the manage pager: manage insights, whole-person insights or reports.
 */
sealed class ManagePage
