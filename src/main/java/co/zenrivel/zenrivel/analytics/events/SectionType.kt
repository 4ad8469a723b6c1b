package co.zenrivel.zenrivel.analytics.events

/** The section of a screen a recommended item was shown in; rawValue is the name that is sent. */
enum class SectionType(val rawValue: String) {
    HOME_UP_NEXT("home_up_next"),
    FOCUS_AREA_1("focus_area_1"),
    FOCUS_AREA_2("focus_area_2"),
    FOCUS_AREA_3("focus_area_3"),
    TRENDING_NOW("trending_now"),
}
