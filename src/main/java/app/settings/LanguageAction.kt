package app.settings

/** What the language screen's load error offers: retry, or cancel. */
typealias LanguageAction = () -> Unit
