package co.zenrivel.zenrivel.home.goalactions

/** Row types of the goal actions list; each row's view type is its ordinal. */
enum class GoalActionItemType {
    Details,
    SeeAll,
    Finished
}
