package video

/** A subscriber to a remote participant's stream in a video session. */
interface RemoteSubscriber
