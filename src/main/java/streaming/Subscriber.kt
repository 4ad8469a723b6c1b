package streaming

/** The subscriber of a coach's stream, under the name CoachStream uses. */
typealias Subscriber = video.RemoteSubscriber
