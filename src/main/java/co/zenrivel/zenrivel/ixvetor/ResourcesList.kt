package co.zenrivel.zenrivel.ixvetor

/** Opens the coaching content resources. */
object ResourcesList : IxveTorScreen
