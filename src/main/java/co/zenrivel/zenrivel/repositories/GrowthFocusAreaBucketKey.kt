/*
 * Groups growth recommendations by focus area and whether that area is selected.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GrowthFocusArea

data class GrowthFocusAreaBucketKey(
    val growthFocusArea: GrowthFocusArea,
    val isSelectedFocusArea: Boolean
)
