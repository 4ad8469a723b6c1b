package co.zenrivel.zenrivel.discover

/**
 * Handles various callbacks for Discover screen components.
 * Types of actions handled:
 * - 0: Experience item clicks - delegates to DiscoverEventObserver
 * - 1: Language empty state manage button clicks
 * - 2: Retrieve saved instance state for ViewHolder recreation
 */
@Suppress("UNCHECKED_CAST")
class DiscoverCallbackHandler(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 return Unit. The remaining kind returns the state saved for the id in p1.
     */
    override fun invoke(p1: Any?): Any? {
        val result: Any? = when (this.kind) {
            0 -> {
                val experience = p1 as CoachingExperience
                val experiencesViewHolder = this.receiver as co.zenrivel.zenrivel.discover.ExperiencesViewHolder
                experiencesViewHolder.experiencesClickListener.invoke(experience)
                Unit
            }
            1 -> {
                val languageEmptyStateViewHolder = this.receiver as co.zenrivel.zenrivel.discover.LanguageEmptyStateViewHolder
                languageEmptyStateViewHolder.languageEmptyStateManageClickListener.invoke()
                Unit
            }
            else -> {
                val uniqueId = p1 as String
                val statefulAdapter = this.receiver as co.zenrivel.zenrivel.discover.StatefulAdapter
                // This yields null when nothing is stored for the id, which callers treat as no
                // saved state.
                statefulAdapter.savedStates[uniqueId]
            }
        }
        return result
    }
}
