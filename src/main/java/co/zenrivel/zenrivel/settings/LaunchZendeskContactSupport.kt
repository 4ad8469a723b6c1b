/*
 * Settings event carrying the cluster settings passed to launchContactSupport.
 */
package co.zenrivel.zenrivel.settings

import config.AppSettings

data class LaunchZendeskContactSupport(val clusterConfig: AppSettings) : SettingsEvent
