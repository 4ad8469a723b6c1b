package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.ManageFtux
import co.zenrivel.zenrivel.models.ManagePlan
import co.zenrivel.zenrivel.models.ManageProfile
import co.zenrivel.zenrivel.models.User

/**
 * Bundles the initial load. Coach assignment, manageFtux and plan may be null, and
 * groupCoachingSeries is untyped.
 */
data class FirstData(
    val user: User,
    val manageProfile: ManageProfile,
    val coachAssignment: CoachAssignment?,
    val manageFtux: ManageFtux?,
    val plan: ManagePlan?,
    val groupCoachingSeries: List<*>
)
