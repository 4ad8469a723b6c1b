/*
 * State carrying outlook text that CoachInfoBinder shows in its container.
 */
package app.ralrivel

data class ShowCoachOutlook(
    val outlook: String

) : ShowCoachOutlookState()
