package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextString

/**
 * represents the "section 5 of 10" design+text
 * displays at the top of each section
 */
data class PlanHeader(
    val _programProgressData: ProgramProgressData,
    val sectionName: DisplayTextString?,
    val scheduleWithCoach: ScheduleWithCoach?
) : SectionTrackerItem(_programProgressData)
