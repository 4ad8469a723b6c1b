/*
 * Insights event that carries details for one trait subsection to open.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView

data class SubDimensionResource(val traitTypeSubsectionDetails: InsightsTopTraitsView.TraitTypeSubsectionDetails) : InsightsEvent
