package co.zenrivel.zenrivel.home.goals

/** Row types of the completed goals and actions list; each row's view type is its ordinal. */
enum class CompletedItemType {
    Month,
    Header,
    CompletedGoal,
    CompletedAction
}
