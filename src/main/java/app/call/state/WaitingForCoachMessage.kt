/*
 * Coach message state that carries the coach's first name, set when the call model is built.
 */
package app.call.state

data class WaitingForCoachMessage(val coachName: String) : CoachMessageState
