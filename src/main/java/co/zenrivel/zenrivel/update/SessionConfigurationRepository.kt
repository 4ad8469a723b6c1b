package co.zenrivel.zenrivel.update

import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.activities.ConfigurationRepository

/** The version check's answer. */
typealias UpdateResponse = VersionCheckResult

/** Reads the mobile configuration and tells whether the installed version is still supported. */
class SessionConfigurationRepository(private val configurationRepository: ConfigurationRepository) {

    suspend fun refreshConfigurationService(): UpdateResponse? {
        val minSupported = configurationRepository.getMobileConfig().minSupportedVersion
        return if (compareVersions(BuildConfigFields.versionName, minSupported) < 0) {
            VersionCheckResult.REQUIRES_UPDATE
        } else {
            VersionCheckResult.VERSION_OK
        }
    }

    /** Compares dotted versions part by part as numbers; a missing part counts as 0. */
    private fun compareVersions(a: String, b: String): Int {
        val left = a.split('.').map { it.toLongOrNull() ?: 0L }
        val right = b.split('.').map { it.toLongOrNull() ?: 0L }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0L }.compareTo(right.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }
}
