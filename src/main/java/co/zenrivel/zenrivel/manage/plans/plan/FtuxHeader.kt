package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

/**
 * represents the special ftux "assigned ...." design+text
 * differs from planHeader by including
 * the ProgramProgressData, planAssignMessage, showCalendarBlockMessage
 */
data class FtuxHeader(
    val _programProgressData: ProgramProgressData,
    val planAssignMessage: DisplayTextResIdWithArgs?,
    val showCalendarBlockMessage: Boolean
) : SectionTrackerItem(_programProgressData)
