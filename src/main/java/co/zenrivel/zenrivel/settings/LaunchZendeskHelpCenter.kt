/*
 * Settings event whose cluster settings decide whether the help center opens.
 */
package co.zenrivel.zenrivel.settings

import config.AppSettings

data class LaunchZendeskHelpCenter(val clusterConfig: AppSettings) : SettingsEvent
