package co.zenrivel.zenrivel.home.todayItems

/**
 * Asks the screen to show that the content is not available.
 */
object ShowUnavailable : TodayItemsEvent()
