/*
 * Event whose clusterConfig is passed to EmojiMetadataReader.showUpdateDialog.
 */
package co.zenrivel.zenrivel.coaching.messages

import config.AppSettings

data class LaunchZendeskContactSupport(@JvmField val clusterConfig: AppSettings) : MessageListItem
