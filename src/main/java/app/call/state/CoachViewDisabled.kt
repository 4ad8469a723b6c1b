/*
 * Coach view state that shows the coach avatar loaded from coachAvatarUrl.
 */
package app.call.state

data class CoachViewDisabled(val coachAvatarUrl: String) : CoachViewState
