/*
 * Pairs a t3_2 value with a click handler for TraitTypeSubsectionDetails as a WPATraits insights
 * item, and uniqueId is the type's name, so every instance has the same id.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import com.google.android.gms.internal.mlkit_vision_common.t3_2

data class WpaTraitsInsight(
    val traitType: t3_2,
    val onClick: (InsightsTopTraitsView.TraitTypeSubsectionDetails) -> Unit
) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WPATraits
    override val uniqueId get() = type.name

    override fun toString() = "WPATraits(traitType=$traitType, onClick=$onClick)"
}
