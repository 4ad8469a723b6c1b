/*
 * Pairs a GrowthRecommendation with an optional NavigationPath as one immutable data value.
 */
package app.serializers

import co.zenrivel.zenrivel.models.GrowthRecommendation
import co.zenrivel.zenrivel.navigation.NavigationPath

data class GrowthRecommendationWithNavigation(
    val recommendation: GrowthRecommendation,
    val navigationPath: NavigationPath?
)
