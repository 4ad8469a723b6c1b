package co.zenrivel.zenrivel.home.goalactions

import java.util.Date

/**
 * Asks the sheet to open the date selector preset with [date].
 */
data class PermissionFactories(val date: Date?) : GoalActionsItem()
