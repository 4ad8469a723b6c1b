package co.zenrivel.zenrivel.manage

/** The reports page. */
object ReportsPage : ManagePage()
