/*
 * Navigation destination that opens the topic list for one focus area.
 */
package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.models.GrowthFocusArea

data class LaunchTopicList(val topic: GrowthFocusArea) : DiscoverDestination()
