package co.zenrivel.zenrivel.ixvetor

/** Shows the sheet asking the member to update the app. */
object ShowUnavailableAction : IxveTorScreen
