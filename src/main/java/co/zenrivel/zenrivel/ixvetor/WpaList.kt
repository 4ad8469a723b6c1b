package co.zenrivel.zenrivel.ixvetor

/** Opens the WPA list. */
object WpaList : IxveTorScreen
