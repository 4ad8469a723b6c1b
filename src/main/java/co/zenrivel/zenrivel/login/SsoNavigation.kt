/*
 * A LoginNavigationTarget carrying a login hint, a custom-tabs flag and AppSettings.
 */
package co.zenrivel.zenrivel.login

import config.AppSettings

data class SsoNavigation(
    val loginHint: String,
    val disableCustomTabs: Boolean,
    val clusterConfig: AppSettings,
) : LoginNavigationTarget()
