/*
 * Every rawValue is its constant's name in lower case, and the constants are listed in
 * alphabetical order. There are twenty-four names in all.
 */
package co.zenrivel.zenrivel.analytics.events

/** The buttons named in Button Pressed events; rawValue is the name that is sent. */
enum class ButtonName(val rawValue: String) {
    ADD_MANAGE_CALENDAR_HOLD("add_manage_calendar_hold"),
    /**
     * Audio and camera each have separate disabled and enabled constants, so each toggle sends a
     * distinct button name rather than a state value.
     */
    AUDIO_DISABLED("audio_disabled"),
    AUDIO_ENABLED("audio_enabled"),
    CAMERA_DISABLED("camera_disabled"),
    CAMERA_ENABLED("camera_enabled"),
    CANCEL_GROUP_COACHING_REGISTRATION("cancel_group_coaching_registration"),
    /**
     * Cancelling a subscription and cancelling its pause are separate names. The pause flow also
     * has CONFIRM_SUBSCRIPTION_PAUSE.
     */
    CANCEL_SUBSCRIPTION("cancel_subscription"),
    CANCEL_SUBSCRIPTION_PAUSE("cancel_subscription_pause"),
    CHOOSE_DIFFERENT_COHORT_TIME("choose_different_cohort_time"),
    CONFIRM_SUBSCRIPTION_PAUSE("confirm_subscription_pause"),
    CONSUMER_SIGN_UP("consumer_sign_up"),
    /**
     * Email and Google each appear under both CONTINUE_WITH and SIGN_UP_WITH, so the two entry
     * flows send different names for the same provider.
     */
    CONTINUE_WITH_EMAIL("continue_with_email"),
    CONTINUE_WITH_GOOGLE("continue_with_google"),
    CREATE_NEW_ASYNC_COACHING_MESSAGE("create_new_async_coaching_message"),
    KEEP_GROUP_COACHING_REGISTRATION("keep_group_coaching_registration"),
    LEARN_MORE_LONG_TERM_SUBSCRIPTION("learn_more_long_term_subscription"),
    MANAGE_SUBSCRIPTION("manage_subscription"),
    OPEN_FILTERS("open_filters"),
    OPEN_GROUP_CHAT("open_group_chat"),
    PHONE_CALL_TO_COACH("phone_call_to_coach"),
    SIGN_UP_WITH_EMAIL("sign_up_with_email"),
    SIGN_UP_WITH_GOOGLE("sign_up_with_google"),
    SUBSCRIBE("subscribe"),
    VIEW_FULL_REPORT("view_full_report"),
}
