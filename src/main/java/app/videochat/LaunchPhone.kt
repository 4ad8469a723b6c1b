package app.videochat

/**
 * An event that opens the phone app to call the coach.
 *
 * @property coachPhoneNumber the phone number of the coach
 */
internal data class LaunchPhone(
    val coachPhoneNumber: String
) : VideoChatHelpEvent
