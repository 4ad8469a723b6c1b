/*
 * One bucket of growth recommendations with resolved navigation, kept in their incoming order,
 * plus whether the bucket's focus area is selected.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.GrowthFocusArea
import app.serializers.GrowthRecommendationWithNavigation

data class GrowthFocusAreaRecommendations(val growthFocusArea: GrowthFocusArea, val recommendations:
List<GrowthRecommendationWithNavigation>,
                                          val isSelectedFocusArea: Boolean)
