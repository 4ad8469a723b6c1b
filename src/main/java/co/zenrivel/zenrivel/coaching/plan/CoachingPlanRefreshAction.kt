package co.zenrivel.zenrivel.coaching.plan

/**
 * Kind 0 needs a CoachingPlanViewModel target and any other kind needs a CoachingPlanFragment. The
 * wrong pairing throws on the cast.
 */
internal class CoachingPlanRefreshAction(
    private val target: Any,
    private val kind: Int
) : () -> Unit {
    // Kind 0 refreshes the plan view model, any other kind asks the fragment to show the subscription upsell.
    override fun invoke() {
        when (kind) {
            0 -> (target as CoachingPlanViewModel).refresh()
            else -> {
                ((target as CoachingPlanFragment).model as CoachingPlanViewModel)
                    .navigationEvents.value = SubscriptionUpsellEvent
            }
        }
    }
}
