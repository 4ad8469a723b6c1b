/*
 * Holds a total count alongside an untyped list of coach assignments.
 */
package app.entity

data class CoachAssignmentList(
    val total: Int,
    val coachAssignments: List<*>
)
