package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.ManageProfile

/**
 * Only the FTUX data is required; the profile, coach assignment, plan and post-plan appointment
 * may be null, and the series list may be empty. postPlanAppointment is the coach assignment's
 * next appointment, set only when plan is non-null.
 */
data class ManageData(
    val manageProfile: ManageProfile?,
    val coachAssignment: CoachAssignment?,
    val ftuxData: FtuxData,
    val plan: ManagePlan?,
    val postPlanAppointment: Appointment?,
    val groupCoachingSeries: List<GroupCoachingSeries>,
)
