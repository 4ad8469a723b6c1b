package co.zenrivel.zenrivel.analytics.events

/** Kinds of activity named in analytics events; rawValue is the name that is sent. */
enum class ActivityType(val rawValue: String) {
    ACTION_ITEM("action_item"),
    ASSESSMENT_RESOURCE("assessment_resource"),
    LEARNING_RESOURCE("learning_resource"),
}
