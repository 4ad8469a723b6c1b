package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.CoachAssignment

/** Leaves the schedule screen for a claimed assignment that already has a message thread. */
data class FinishWithCoachingCircleClaimHasThread(val claim: CoachAssignment) : ScheduleMessage
