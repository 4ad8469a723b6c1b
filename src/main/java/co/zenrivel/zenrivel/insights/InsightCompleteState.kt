package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.models.MemberInsight

/**
 * Action carrying the completed [insight] and whether deep navigation is enabled
 * ([enableDeepNavigation]).
 */
data class InsightCompleteState(val insight: MemberInsight, val enableDeepNavigation: Boolean) :
    InsightsAction() {
    /**
     * Labels the output "Complete" instead of the data-class name.
     */
    override fun toString(): String =
        "Complete(insight=$insight, enableDeepNavigation=$enableDeepNavigation)"
}
