/*
 * A workshop details event that wraps the video arguments for playing a recorded session.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import co.zenrivel.zenrivel.ui.VideoViewArgs

data class LaunchVideo(
    val videoViewArgs: VideoViewArgs
) : WorkshopDetailsEvent()
