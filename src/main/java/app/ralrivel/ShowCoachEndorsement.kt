/*
 * State carrying endorsement text that CoachInfoBinder shows in its container.
 */
package app.ralrivel

data class ShowCoachEndorsement(
    val endorsement: String
) : ShowCoachEndorsementState()
