package co.zenrivel.zenrivel.repositories

/** Names of the events the manage repository logs. */
object AnalyticsEvents {
    const val FTUX_CHECK_ITEM = "FTUX Check Item"
}

/** The manage plan's first-time checklist, as analytics names its screen and group. */
object FtuxView {
    class LogData(val group: String, val name: String)

    @JvmStatic
    fun getLogData(): LogData = LogData("Manage", "FTUX")
}
