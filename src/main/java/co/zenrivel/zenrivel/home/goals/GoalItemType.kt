package co.zenrivel.zenrivel.home.goals

/** Row types of the goals carousel; each row's view type is its ordinal. */
enum class GoalItemType {
    Details,
    Finished
}
