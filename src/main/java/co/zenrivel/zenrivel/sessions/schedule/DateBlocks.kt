/*
 * Pairs a date with its untyped block list and a reason for empty blocks.
 */
package co.zenrivel.zenrivel.sessions.schedule

import java.util.Date

data class DateBlocks(val date: Date, val blocks: ArrayList<*>, val emptyReason: ScheduleViewModel.EmptyBlockReason)
