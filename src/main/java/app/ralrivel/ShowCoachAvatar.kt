/*
 * State telling CoachInfoBinder to show and load the coach avatar.
 */
package app.ralrivel

import co.zenrivel.zenrivel.utils.TrackableCoilUrl

data class ShowCoachAvatarUrl(
    val coachAvatar: TrackableCoilUrl
) : ShowCoachAvatarState()
