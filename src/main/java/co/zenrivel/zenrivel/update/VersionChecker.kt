/*
 * Wraps a configuration refresh in a cold Flow: each collection builds a new
 * SessionConfigurationRepository on the shared ActivityDefaults repository and emits the result of
 * refreshConfigurationService, which may be null.
 */
package co.zenrivel.zenrivel.update

import co.zenrivel.zenrivel.activities.ActivityDefaults
import co.zenrivel.zenrivel.activities.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VersionChecker {
    private val configurationRepository: ConfigurationRepository = ActivityDefaults.instance

    private val dataRepository = {
        SessionConfigurationRepository(configurationRepository)
    }

    fun checkVersion(): Flow<UpdateResponse?> = flow {
        val configuration = dataRepository().refreshConfigurationService()
        emit(configuration)
    }
}
