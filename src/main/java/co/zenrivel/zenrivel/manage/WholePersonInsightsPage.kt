package co.zenrivel.zenrivel.manage

/** The whole-person insights page. */
object WholePersonInsightsPage : ManagePage()
