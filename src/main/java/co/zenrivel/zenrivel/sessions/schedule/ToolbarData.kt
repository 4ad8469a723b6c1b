/*
 * Pairs a toolbar title with the back-home button flag.
 */
package co.zenrivel.zenrivel.sessions.schedule

data class ToolbarData(val title: String, val useBackHomeButton: Boolean)
