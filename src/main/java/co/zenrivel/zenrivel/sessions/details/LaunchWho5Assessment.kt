/*
 * Effect carrying the URL of a Who5 assessment to open.
 */
package co.zenrivel.zenrivel.sessions.details

data class LaunchWho5Assessment(
    val assessmentUrl: String
) : SessionDetailsEffect
