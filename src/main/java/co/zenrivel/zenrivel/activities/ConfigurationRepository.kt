/*
 * Fetches the mobile configuration through a traced Retrofit API, then passes it through
 * ActivityMapper kind 0, which can swap in a forced configuration outside production.
 */
package co.zenrivel.zenrivel.activities

import co.zenrivel.zenrivel.models.MobileConfiguration
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.ConfigurationApi

class ConfigurationRepository() {

    val api: ConfigurationApi = NetworkClientHolder.instance
        .tracedRetrofit
        .create(ConfigurationApi::class.java)

    val mapper: (Any?) -> Any? = ActivityMapper(0)

    suspend fun getMobileConfig(): MobileConfiguration =
        mapper(api.getMobileConfiguration()) as MobileConfiguration

}
