package co.zenrivel.zenrivel.discover

/** The sections loaded for the discover screen, in display order. */
data class DiscoverContent(val sections: List<DiscoverSection>)
