/*
 * Builds one combined data object from three inputs, its class chosen by variant, and fits the
 * (List, List, Any?) -> Any function type so one instance can be passed as that function.
 */
package co.zenrivel.zenrivel.coaching.messages

import co.zenrivel.zenrivel.coaching.plan.CombinedData
import co.zenrivel.zenrivel.coaching.schedule.CombinedData as CombinedScheduleData
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.User

// variant 0 builds channel data, 1 plan data, anything else schedule data
internal class ChannelDataCombiner(private val variant: Int) : (List<*>, List<*>, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        first: List<*>,
        second: List<*>,
        third: Any?,
    ): Any = when (variant) {
        // The list casts check no element types; for variants 0 and 1, third must be a non-null
        // User or the cast throws, while other variants ignore third.
        0 -> CombinedChannelData(first as List<CoachAssignment>, second as List<Conversation>, third as User)
        1 -> CombinedData(first as List<Nothing>, second as List<Nothing>, third as User)
        else -> CombinedScheduleData(first as List<Nothing>, second as List<Nothing>)
    }
}
