package La

/** The app's name for a Json configuration. */
typealias i_2 = kotlinx.serialization.json.JsonConfiguration
