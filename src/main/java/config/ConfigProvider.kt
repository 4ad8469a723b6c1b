package config

/** Holds the environment config and the debug settings it is chosen with. */
object ConfigProvider {
    class ConfigContainer(val debugConfig: DebugConfigStore) {
        val store: ConfigStore get() = debugConfig
    }

    @JvmStatic
    val configContainer: Lazy<ConfigContainer> = lazy { ConfigContainer(DebugConfig()) }

    @JvmStatic
    val fallbackConfig: Lazy<ConfigContainer> get() = configContainer

    private val environment: Lazy<EnvironmentConfig> = lazy { ServiceFactory(0).invoke() as EnvironmentConfig }

    @JvmStatic
    fun getConfig(): EnvironmentConfig = environment.value

    @JvmStatic
    fun getInstance(): EnvironmentConfig = environment.value

    @get:JvmName("configValue")
    val config: EnvironmentConfig get() = environment.value

    fun appConfig(): EnvironmentConfig = environment.value.appConfig()

    val debugAppConfigManager: DebugConfig get() = configContainer.value.debugConfig as DebugConfig
}

/** Stored configuration settings. */
interface ConfigStore

/** The stored debug choices (environment, cluster override). */
interface DebugConfigStore : ConfigStore
