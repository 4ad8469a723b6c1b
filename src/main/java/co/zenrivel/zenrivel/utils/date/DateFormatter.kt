package co.zenrivel.zenrivel.utils.date

/** The app's date formatter under the names the session and settings screens use. */
typealias DateFormatter = DateDisplayTextProvider

typealias ScheduleDateFormatter = DateDisplayTextProvider

/** The shared formatter instance. */
fun defaultDateFormatter(): DateFormatter = DateHelper.getHelper()

object DateDisplayTextProviders {
    @JvmStatic
    fun get(): DateDisplayTextProvider = DateHelper.getHelper()
}
