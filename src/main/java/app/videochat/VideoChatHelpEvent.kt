package app.videochat

/** One-off events of the video chat help screens. */
internal interface VideoChatHelpEvent
