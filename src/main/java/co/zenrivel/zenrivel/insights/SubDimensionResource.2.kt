package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView

/**
 * As a data class, equality follows only the wrapped subsection details.
 */
data class SubDimensionResource(val traitTypeSubsectionDetails: InsightsTopTraitsView.TraitTypeSubsectionDetails) : InsightsBaseItem()
