/*
 * Carries what ManageStateLoader combines from its repository flows: the user, the optional
 * profile, coach assignment, ftux record and plan, and the series list, before the organization
 * and appointments are fetched.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.ManageFtux
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.User

data class FirstData(
    val user: User,
    val manageProfile: ManageProfile?,
    val coachAssignment: CoachAssignment?,
    val manageFtux: ManageFtux?,
    val plan: ManagePlan?,
    val groupCoachingSeries: List<GroupCoachingSeries>
)
