package co.zenrivel.zenrivel.discover.search

import co.zenrivel.zenrivel.models.GrowthFocusArea
import java.io.Serializable

/**
 * Serializable so either variant can be stored in a Bundle with putSerializable.
 */
sealed class SearchResultArgs : Serializable {
    /**
     * Search by a term.
     */
    data class TermSearchArgs(val initialSearchTerm: String) : SearchResultArgs()

    /**
     * Search by a topic.
     */
    data class TopicSearchArgs(val topic: GrowthFocusArea) : SearchResultArgs()
}
