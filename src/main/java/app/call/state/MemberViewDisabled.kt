/*
 * Member video state that carries the avatar URL to show in place of video.
 */
package app.call.state

data class MemberViewDisabled(val memberAvatarUrl: String) : MemberViewState
