/*
 * Event that asks the observer to open support with this configuration.
 */
package co.zenrivel.zenrivel.coaching.selection

import config.AppSettings

data class LaunchZendeskContactSupport(val clusterConfig: AppSettings) : CoachSelectionState()
