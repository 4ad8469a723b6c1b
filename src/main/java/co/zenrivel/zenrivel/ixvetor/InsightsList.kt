package co.zenrivel.zenrivel.ixvetor

/** Opens the insights assessment list. */
object InsightsList : IxveTorScreen
