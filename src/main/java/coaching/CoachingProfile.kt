package coaching

import co.zenrivel.zenrivel.models.CoachAssignment

/** A member's coaching profile with its coach assignments. */
data class CoachingProfile(val id: Int, val coachAssignments: List<CoachAssignment>)
