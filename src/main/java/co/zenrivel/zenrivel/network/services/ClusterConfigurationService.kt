/*
 * Picks which cluster's AppSettings the app talks to, either from a known cluster key, from the
 * account lookup service by email address, or from build-based defaults. A key is matched against
 * each ClusterConfigs entry's regions list, and a missing or unmatched key falls back to the
 * default, with unmatched keys logged. As an AuthCallback it also records the cluster chosen at
 * sign-in and passes it to ServiceSettings.useCluster; a cancel only clears the record.
 */
package co.zenrivel.zenrivel.network.services

import co.zenrivel.zenrivel.BuildConfig
import co.zenrivel.zenrivel.DependencyFactory
import co.zenrivel.zenrivel.network.apis.AccountLookupServiceApi
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import co.zenrivel.zenrivel.network.data.requests.FindClustersRequest
import co.zenrivel.zenrivel.utils.ErrorLogger
import config.AppSettings
import config.ConfigProvider

class ClusterConfigurationService : AuthCallback {

    /**
     * Last cluster received through onResult; null before any result and again after onCancelled.
     */
    var currentClusterConfig: AppSettings? = null

    /**
     * Checked first in getDefaultClusterConfig, so a debug build gets UAT even when its type and
     * flavor would match prod US.
     */
    private val uatCheck = { BuildConfig.DEBUG }
    private val prodUsCheck = { BuildConfig.BUILD_TYPE == "prod" && BuildConfig.FLAVOR == "us" }

    /**
     * A new API instance is built through the factory on each lookup; if the factory returns
     * another type, the cast throws ClassCastException at call time.
     */
    private val accountLookupApiProvider: () -> AccountLookupServiceApi = { DependencyFactory(28).invoke() as AccountLookupServiceApi }

    private val appConfig = ConfigProvider.appConfig()
    private val logger = ErrorLogger()

    private val debugAppConfigManager = ConfigProvider.debugAppConfigManager

    override fun onResult(clusterConfig: AppSettings) {
        currentClusterConfig = clusterConfig
        ServiceSettings.useCluster(clusterConfig)
    }

    override fun onCancelled() {
        currentClusterConfig = null
    }

    /**
     * A null key returns the default without logging, while an unmatched key is logged first; for
     * example "xx", found in no regions list, logs "Unknown cluster xx" and returns the default.
     */
    fun getClusterConfigOrDefault(clusterKey: String?): AppSettings {
        val clusterConfig = findClusterConfig(clusterKey)

        if (clusterKey == null) {
            return getDefaultClusterConfig()
        } else if (clusterConfig == null) {
            val message = "Unknown cluster $clusterKey. Defaulting to US instance"
            logger.error("ClusterConfigUnknown", message, false)
            return getDefaultClusterConfig()
        }

        return clusterConfig
    }

    fun getDefaultClusterConfig(): AppSettings {
        return when {
            uatCheck.invoke() -> ClusterConfigs.UAT.config
            prodUsCheck() -> ClusterConfigs.PROD_US.config
            else -> ClusterConfigs.DEMO_US.config
        }
    }

    /**
     * Only the first returned cluster is used: an empty list, a null key or an unmatched key all
     * end in the log call and the default, while errors from the network call propagate to the
     * caller.
     */
    suspend fun lookupUsingAccountLookupService(emailAddress: String): AppSettings {
        val request = FindClustersRequest(emailAddress)
        val clusters = accountLookupApiProvider.invoke()
            .findCluster(appConfig.islandsUrl, request, appConfig.apiKey)
        val cluster = clusters.firstOrNull()

        cluster?.key?.let { clusterKey ->
            findClusterConfig(clusterKey)?.let {
                return it
            }
        }

        val message = "Unknown cluster ${cluster?.key} from Account Lookup Service. Defaulting to US instance"
        logger.error("ClusterConfigLookupFailure", message, false)
        return getDefaultClusterConfig()
    }

    companion object {
        /**
         * Entries are searched in declaration order, so if two regions lists share a key, the
         * earlier entry wins.
         */
        fun findClusterConfig(clusterKey: String?): AppSettings? =
            ClusterConfigs.entries.find { it.config.regions.contains(clusterKey) }?.config
    }
}
