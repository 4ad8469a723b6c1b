package videocall

/** The video call's session factory, held by VideoChatManager. */
object SessionFactory
