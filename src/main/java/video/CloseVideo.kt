package video

/** Event asking the video screen to close. */
object CloseVideo
