package settings

/** What settings are read for: the app and its install. */
interface SettingsContext
