package resources

import co.zenrivel.zenrivel.activities.ActivityType
import co.zenrivel.zenrivel.activities.RichActivityType

/**
 * The activity list's small callbacks. Kind 25 gives a row's key: the activity id for an activity
 * row, the row itself for the header and load-more rows. Any other kind is the rich card image
 * request's options, which keep Coil's defaults.
 */
class ActivityCallback<in T, out R>(private val kind: Int) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): R = when (kind) {
        25 -> when (value) {
            is ActivityType -> value.activity.id
            is RichActivityType -> value.activity.id
            else -> value
        }
        else -> Unit
    } as R
}
