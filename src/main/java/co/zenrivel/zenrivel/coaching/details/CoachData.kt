/*
 * Holds a coach's display name and optional avatar link.
 */
package co.zenrivel.zenrivel.coaching.details

data class CoachData(val avatarUrl: String?, val name: String)
