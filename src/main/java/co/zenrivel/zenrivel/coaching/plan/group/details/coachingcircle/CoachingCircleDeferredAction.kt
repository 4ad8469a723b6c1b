/*
 * Runs one deferred action against target, passing clickIndex as the argument and choosing the
 * action by kind. The actions are rebinding an adapter row, seeking the story coaching player and
 * changing a schedule interval, and for any other kind target itself is called as an (Int) ->
 * Unit. target must have the type its kind expects, or the cast throws.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlaybackStore
import co.zenrivel.zenrivel.sessions.schedule.ScheduleViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import logging.Logs

// kind selects which deferred action runs with clickIndex
class CoachingCircleDeferredAction(
    val target: Any,
    val clickIndex: Int,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> ((target as CoachingCircleSessionsAdapter).notifyItemChanged(clickIndex))
            1 -> {
                val player = (target as StoryCoachingPlaybackStore).clientPlayer
                val errorLogger = ErrorLogger()
                // When there is no player, the missing player is reported instead of failing, and
                // no seek happens.
                if (player == null) {
                    val exception: Throwable = UnexpectedNullObjectException("Unexpected Null Object")
                    val stackTrace = exception.stackTrace
                    // Drop the top frame so the report points at the caller
                    exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
                    errorLogger.logException("Unexpected Null Object", exception, false)
                } else {
                    val log = Logs.root
                    log.tag("BuAudioClient")
                    log.log("pause")
                    // clickIndex is used as the seek position, which transport controls take in
                    // milliseconds.
                    player.mediaController.transportControls.seekTo(clickIndex.toLong())
                }
            }
            2 -> (target as ScheduleViewModel).timeIntervalChanged(clickIndex)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit).invoke(clickIndex)
            }
        }
    }
}
