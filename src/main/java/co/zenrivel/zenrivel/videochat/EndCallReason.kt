package co.zenrivel.zenrivel.videochat

/** Why a video call ended, with the name analytics reports it under. */
enum class EndCallReason(val analyticsName: String) {
    LOCAL_HANGUP("local_hangup"),
    REMOTE_HANGUP("remote_hangup"),
    ERROR("error")
}
