/*
 * State carrying highlights text that CoachInfoBinder shows and makes visible.
 */
package app.ralrivel

data class ShowCoachHighlights(
    val highlights: String
) : ShowCoachHighlightsState()
