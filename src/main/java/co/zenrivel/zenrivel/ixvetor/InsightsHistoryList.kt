package co.zenrivel.zenrivel.ixvetor

/** Opens the inbox history. */
object InsightsHistoryList : IxveTorScreen
