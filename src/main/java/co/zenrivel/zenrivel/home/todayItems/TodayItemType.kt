package co.zenrivel.zenrivel.home.todayItems

/** How a today item's card is coloured: a standard task or an extended network recommendation. */
enum class TodayItemType {
    ExtendedNetworkRecommendation,
    Standard
}
