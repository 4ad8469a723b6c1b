package co.zenrivel.zenrivel.ixvetor.recording

/** The recording permission was granted, so the recording screen may go on. */
object RecordingPermissionGranted : RecordingMessage
