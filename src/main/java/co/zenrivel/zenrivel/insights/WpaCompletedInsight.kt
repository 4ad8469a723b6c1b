/*
 * Wraps a MemberInsight as an insights item of type WPACompleted, and uniqueId is that type's
 * name, shared by every instance.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.models.MemberInsight

data class WpaCompletedInsight constructor(
    val memberInsight: MemberInsight
) : InsightsItem {
    override val type: InsightsItemType = InsightsItemType.WPACompleted
    override val uniqueId get() = type.name

    override fun toString() = "WPACompleted(memberInsight=$memberInsight)"
}
