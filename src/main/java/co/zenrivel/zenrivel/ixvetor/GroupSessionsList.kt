package co.zenrivel.zenrivel.ixvetor

/** Opens the list of group sessions. */
object GroupSessionsList : IxveTorScreen
