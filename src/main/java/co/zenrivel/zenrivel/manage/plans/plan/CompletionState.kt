package co.zenrivel.zenrivel.manage.plans.plan

/**
 * What the plan completion dialog asks for once its button is tapped: close the dialog and open
 * the insights.
 */
enum class CompletionState {
    CoachSerializer;

    companion object {
        @JvmField
        val INSTANCE = CoachSerializer
    }
}
