package co.zenrivel.zenrivel.settings.aipreferences

/** The two "learn more" dialogs of the AI preferences; type is the code sent in the arguments. */
enum class AiPreferencesDialogType(val type: Int) {
    RECORD_FOR_SESSION_INSIGHTS(0),
    PERSONALIZED_AI_EXPERIENCES(1),
}
