package repositories

import co.zenrivel.zenrivel.network.services.ServiceHolder
import config.AppSettings

/** The cluster settings the member signed in with, handed to the shared module's network config. */
class AppSettingsRepository {
    val appSettings: AppSettings get() = ServiceHolder.instance.currentClusterConfig!!
}
