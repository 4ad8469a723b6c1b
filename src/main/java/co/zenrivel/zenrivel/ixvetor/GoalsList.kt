package co.zenrivel.zenrivel.ixvetor

/** Opens the list of all goals. */
object GoalsList : IxveTorScreen
