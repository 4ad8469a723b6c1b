package resources

import co.zenrivel.zenrivel.discover.CoachingExperience
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.GrowthFocusArea

/** The key an adapter diffs its items by; [kind] selects the list the items come from. */
class ItemDiffCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        // The experiences are fixed kinds without ids, so each kind is its own key.
        10 -> (item as CoachingExperience).javaClass.simpleName
        15 -> (item as GrowthFocusArea).id
        else -> (item as GroupCoachingSeries).id
    }
}
