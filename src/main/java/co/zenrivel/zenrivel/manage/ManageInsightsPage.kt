package co.zenrivel.zenrivel.manage

/** The manage insights web page. */
object ManageInsightsPage : ManagePage()
