/*
 * Holds one trait subsection: a category, a title and a description given as plain text or
 * optional string resource ids, and its list of detail entries.
 */
package co.zenrivel.zenrivel.insights.views

import androidx.annotation.StringRes
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView.TraitTypeSubsectionDetails

data class TraitTypeSubsection(
    val category: String = "",
    val title: String = "",
    @StringRes val titleResId: Int? = null,
    val description: String = "",
    @StringRes val descriptionResId: Int? = null,
    val traitTypeSubsectionDetails: ArrayList<TraitTypeSubsectionDetails>,
)
