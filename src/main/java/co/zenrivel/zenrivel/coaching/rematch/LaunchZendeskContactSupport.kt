/*
 * Carries the app settings that the rematch screen's contact-support action needs.
 */
package co.zenrivel.zenrivel.coaching.rematch

import config.AppSettings

data class LaunchZendeskContactSupport(
    val clusterConfig: AppSettings
): RematchEvent()
