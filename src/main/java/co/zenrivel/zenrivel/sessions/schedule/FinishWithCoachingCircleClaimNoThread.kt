package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.CoachAssignment

/** Leaves the schedule screen for a claimed assignment that has no message thread yet. */
data class FinishWithCoachingCircleClaimNoThread(
    val claim: CoachAssignment,
    val coach: Coach
) : ScheduleMessage
