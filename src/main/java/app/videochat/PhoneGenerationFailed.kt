package app.videochat

/** No phone number could be had for the coach. */
internal object PhoneGenerationFailed : VideoChatHelpEvent
