/*
 * Coach message state whose coachName fills both status texts on the session screen.
 */
package app.call.state

data class CoachDisconnectMessage(val coachName: String) : CoachMessageState
