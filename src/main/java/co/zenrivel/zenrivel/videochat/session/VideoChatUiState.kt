package co.zenrivel.zenrivel.videochat.session

/** What the call screen shows about the call and the other person in it. */
sealed class VideoChatUiState {
    object Idle : VideoChatUiState()
    object WaitingForPartner : VideoChatUiState()
    /** [count] people are in the call with the member. */
    data class PartnerConnected(val partnerName: String, val count: Int) : VideoChatUiState()
    object CallEnded : VideoChatUiState()
    data class IllegalState(val message: String) : VideoChatUiState()
    object ConnectingToCall : VideoChatUiState()
    object Disconnected : VideoChatUiState()
    object CallUnavailable : VideoChatUiState()
    data class PartnerReconnecting(val partnerName: String) : VideoChatUiState()
    data class PartnerNetworkIssue(val name: String) : VideoChatUiState()
}
