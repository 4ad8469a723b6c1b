package co.zenrivel.zenrivel.discover

import android.os.Parcelable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.activities.ActivityMapper

/**
 * Main RecyclerView adapter for the Discover screen.
 * Each section supplies its own view type, which selects the ViewHolder:
 * - 0: Search field
 * - 1: Experiences
 * - 2: Language empty state
 * - 3: Topics
 * - 4: Card items
 * - 5: Workshops
 *
 * @property searchClickListener Callback for search field interactions
 * @property experiencesClickListener Callback for experience item interactions
 * @property languageManageClickListener Callback for language selection interactions
 * @property topicClickListener Callback for topic selection interactions
 * @property cardItemClickListener Callback for card item interactions
 * @property workshopItemClickListener Callback for workshop selection interactions
 */
class DiscoverAdapter(
    private val searchClickListener: DiscoverEventObserver,
    private val experiencesClickListener: DiscoverEventObserver,
    private val languageManageClickListener: DiscoverFragmentAction,
    private val topicClickListener: DiscoverItemClickHandler,
    private val cardItemClickListener: DiscoverItemClickHandler,
    private val workshopItemClickListener: DiscoverItemClickHandler
) : StatefulAdapter(
    ActivityMapper(12)
) {

    /**
     * Returns the view type carried by the section for ViewHolder creation.
     */
    override fun getItemViewType(position: Int): Int {
        // Every item must be a DiscoverSection whose position (its view type) is between 0 and 5, or
        // createItemViewHolder fails.
        return (getItem(position) as DiscoverSection).position
    }

    /**
     * Creates appropriate ViewHolder based on view type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unmapped view type throws IllegalStateException through error().
        return when (viewType) {
            0 -> SearchViewHolder(parent, searchClickListener)
            1 -> ExperiencesViewHolder(parent, experiencesClickListener)
            2 -> LanguageEmptyStateViewHolder(parent, languageManageClickListener)
            3 -> TopicsViewHolder(parent, topicClickListener)
            4 -> CardItemsViewHolder(
                parent,
                cardItemClickListener
            )
            5 -> WorkshopsViewHolder(
                parent,
                workshopItemClickListener
            )
            else -> error("Unknown view type")
        }
    }

    /**
     * Binds data to the appropriate ViewHolder type.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        savedStateProvider: (String) -> Parcelable?
    ) {
        // This cast only checks the type. Each branch below re-reads the item by position and
        // casts it to the section type matching its holder.
        item as DiscoverSection
        when {
            // Search and language empty state holders match no branch, so this method binds
            // nothing for them.
            holder is ExperiencesViewHolder -> {
                val section = getItem(position) as ExperiencesSection
                // The state is looked up by section.id. Ids must be unique across sections, or two
                // sections would restore each other's state.
                holder.bindWithState(
                    item = section,
                    uniqueId = section.id,
                    savedState = savedStateProvider(section.id)
                )
            }
            holder is TopicsViewHolder -> {
                val section = getItem(position) as TopicsSection
                holder.bindWithState(
                    item = section,
                    uniqueId = section.id,
                    savedState = savedStateProvider(section.id)
                )
            }
            holder is CardItemsViewHolder -> {
                val section = getItem(position) as CardItemsSection
                holder.bindWithState(
                    item = section,
                    uniqueId = section.id,
                    savedState = savedStateProvider(section.id)
                )
            }
            holder is WorkshopsViewHolder -> {
                val section = getItem(position) as WorkshopsSection
                holder.bindWithState(
                    item = section,
                    uniqueId = section.id,
                    savedState = savedStateProvider(section.id)
                )
            }
        }
    }
}
