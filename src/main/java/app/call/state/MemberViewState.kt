package app.call.state

/** What the member's own video tile shows. */
sealed interface MemberViewState
