package config

import app.features.FeatureDefinition
import app.features.FeatureProvider

typealias Config = EnvironmentConfig

/**
 * The app's environment: account lookup service, store link, tracked hosts and feature
 * definitions. ConfigProvider picks one through ServiceFactory kind 0.
 */
abstract class EnvironmentConfig {
    abstract val islandsUrl: String
    abstract val apiKey: String
    open val emailDomains: List<String> = emptyList()
    open val firstPartyHosts: List<String> = emptyList()
    open val features: List<FeatureDefinition> = FeatureProvider.FEATURE_NAMES.map { FeatureDefinition(it) }
    open val store: ConfigStore get() = ConfigProvider.configContainer.value.debugConfig
    /** The server client id that Google sign-in asks its id token for; null leaves it unset. */
    open val googleClientId: String? = null

    /** Whether the help desk (help center and support requests) serves this environment. */
    open val helpDeskEnabled: Boolean = false

    fun appStoreUrl(): String = "https://play.google.com/store/apps/details?id=co.zenrivel.zenrivel"

    fun featureDefinitions(): List<FeatureDefinition> = features

    fun getTrackedHosts(): List<String> = firstPartyHosts

    fun appConfig(): EnvironmentConfig = this

    /** The address a cluster's host, web app or website is reached at in this environment. */
    open fun backendUrl(clusterUrl: String): String = clusterUrl
}

class ProductionConfig : EnvironmentConfig() {
    override val islandsUrl: String = "https://accounts.coachapp.example/clusters"
    override val apiKey: String = ""
}

class StagingConfig : EnvironmentConfig() {
    override val islandsUrl: String = "https://accounts.staging.coachapp.example/clusters"
    override val apiKey: String = ""
}

/**
 * The local environment: the account lookup and every cluster go to the backend on this machine,
 * at the system property zenrivel.backend.url (read on each use).
 */
class LocalConfig : EnvironmentConfig() {
    private val url: String get() = System.getProperty("zenrivel.backend.url", "http://127.0.0.1:8080").trimEnd('/')
    override val islandsUrl: String get() = "$url/clusters"
    override val apiKey: String = "local"
    override val googleClientId: String = "local"
    override val helpDeskEnabled: Boolean = true

    override fun backendUrl(clusterUrl: String): String = url
}

/** The environment chosen for this run. */
fun currentConfig(): EnvironmentConfig = ConfigProvider.getConfig()
