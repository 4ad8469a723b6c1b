package co.zenrivel.zenrivel.sessions.details

import co.zenrivel.zenrivel.utils.DisplayText

/** The coach shown on the session details screen, with the way the member will be contacted. */
data class CoachContactInfo(
    val coachName: String?,
    val contactMethodResId: Int,
    val coachRoleString: DisplayText?
)
