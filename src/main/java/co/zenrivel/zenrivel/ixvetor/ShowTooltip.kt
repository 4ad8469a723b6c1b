package co.zenrivel.zenrivel.ixvetor

/** Shows the create-tab tooltip. */
object ShowTooltip : IxveTorScreen
