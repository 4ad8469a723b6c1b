package co.zenrivel.zenrivel.insights

import com.google.android.gms.internal.mlkit_vision_common.TraitType

data class WpaTraitsInsight(
    val traitType: TraitType,
    val onClick: (TraitType) -> Unit
) : CoachingCircleAction {
    override val type: InsightsItemType = InsightsItemType.WPATraits
    /**
     * The id ignores traitType, so every WpaTraitsInsight shares one id.
     */
    override val uniqueId get() = type.name

    override fun toString() = "WPATraits(traitType=$traitType, onClick=$onClick)"
}
