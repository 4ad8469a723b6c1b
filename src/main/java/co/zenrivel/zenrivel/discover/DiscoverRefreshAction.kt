package co.zenrivel.zenrivel.discover

// kind 0 refreshes the view model's data, any other kind returns the holder's value
class DiscoverRefreshAction(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // For kind 0, target must be a DiscoverViewModel, and otherwise a DiscoverHolder. Any
            // other pairing throws ClassCastException.
            0 -> (target as DiscoverViewModel).refreshData()
            else -> (target as DiscoverHolder).value
        }
    }
}
