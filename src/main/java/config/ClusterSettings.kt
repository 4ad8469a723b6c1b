package config

/** The US staging clusters (UAT and demo). */
class StagingUsSettings(region: String, host: String) :
    AppSettings(listOf(region), host, host, host, "mobile-android", "")

/** The US production cluster. */
class ProdClusterConfig :
    AppSettings(listOf("us"), "https://api.coachapp.example", "https://app.coachapp.example", "https://www.coachapp.example", "mobile-android", "")

/** The EU staging cluster. */
class StagingEuSettings :
    AppSettings(listOf("staging_eu"), "https://staging.eu.coachapp.example", "https://staging.eu.coachapp.example", "https://staging.eu.coachapp.example", "mobile-android", "")

/** The EU production cluster. */
class ProdEuSettings :
    AppSettings(listOf("eu"), "https://api.eu.coachapp.example", "https://app.eu.coachapp.example", "https://www.coachapp.example", "mobile-android", "")

/** The app's own build values. */
class AppConfig(val versionName: String)
