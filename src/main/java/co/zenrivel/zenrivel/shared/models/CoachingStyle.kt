package co.zenrivel.zenrivel.shared.models

/** The AI coach's conversation style; dtoName is the name kept in a conversation's chat notes. */
enum class CoachingStyle(val dtoName: String) {
    BALANCED("balanced"),
    REFLECTIVE("reflective"),
    ANALYTICAL("analytical"),
    VISIONARY("visionary"),
    STRATEGIC("strategic"),
    UNKNOWN("unknown"),
}
