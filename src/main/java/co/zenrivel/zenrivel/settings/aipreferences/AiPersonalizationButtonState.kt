package co.zenrivel.zenrivel.settings.aipreferences

/** How the AI personalization switch shows: usable, greyed out, or not at all. */
enum class AiPersonalizationButtonState { ENABLED, DISABLED, HIDDEN }
