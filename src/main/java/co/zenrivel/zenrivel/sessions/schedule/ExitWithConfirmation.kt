/*
 * Defines the state that carries a chosen block and its recurring interval, which
 * ScheduleClickListener posts to the interval view model's exit event.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Block
import co.zenrivel.zenrivel.repositories.RecurringInterval

data class ExitWithConfirmation(val block: Block, val interval: RecurringInterval) : ScheduleBaseState()
