package app.settings

/** One-off events of the language settings screen. */
enum class LanguageEvent {
    NavigateBack
}
