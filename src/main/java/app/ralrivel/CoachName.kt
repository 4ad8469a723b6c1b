/*
 * Carries a coach's first and full name to CoachInfoBinder's name branch.
 */
package app.ralrivel

data class CoachName(
    val first: String,
    val full: String

)
