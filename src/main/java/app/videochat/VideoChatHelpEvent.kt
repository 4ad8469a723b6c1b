package app.videochat

/** One-off events of the video chat help screens. */
interface VideoChatHelpEvent
