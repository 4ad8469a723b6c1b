package co.zenrivel.zenrivel.analytics.events

/** Why a signed-in member was not let into the app; rawValue is the name that is sent. */
enum class UnsupportedLoginReason(val rawValue: String) {
    MOBILE_DISABLED_USER_FLAG("mobile_disabled_user_flag"),
    MANAGE_EXPERIENCE_NOT_SUPPORTED("manage_experience_not_supported"),
    COACH_EXPERIENCE_NOT_SUPPORTED("coach_experience_not_supported"),
    USER_ROLE_NOT_SUPPORTED("user_role_not_supported"),
}
