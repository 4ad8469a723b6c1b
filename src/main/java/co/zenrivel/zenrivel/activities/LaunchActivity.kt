/*
 * Wraps a single activity URL string in a value type compared by content.
 */
package co.zenrivel.zenrivel.activities

data class LaunchActivity(val activityUrl: String)
