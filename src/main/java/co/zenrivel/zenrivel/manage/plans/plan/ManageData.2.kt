package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.ManageProfile

/**
 * postPlanAppointment is the coach assignment's next appointment, set only when plan is non-null.
 */
data class ManageData(
    val manageProfile: ManageProfile?,
    val coachAssignment: CoachAssignment?,
    val ftuxData: FtuxData,
    val plan: ManagePlan?,
    val postPlanAppointment: Appointment?,
    val groupCoachingSeries: List<GroupPlanMoleculeResult>
)
