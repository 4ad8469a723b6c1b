package co.zenrivel.zenrivel.home.goals

import java.util.Date

/** One-shot events of the goal edit sheet. */
sealed class CompletionState

/** The goal was saved. */
object LoginSuccess : CompletionState()

/** The sheet should close after a change the goals list must pick up. */
object CloseRequested : CompletionState()

/** The edit was cancelled. */
object CancelRequested : CompletionState()

/** The due date picker should open on [date]. */
data class DateRequested(val date: Date?) : CompletionState()
