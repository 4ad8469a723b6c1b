package co.zenrivel.zenrivel.ixvetor.recording

/** Leaving with a recording in hand: the exit confirmation is shown first. */
object RecordingHidden : RecordingMessage

/** Nothing to keep: the recording screen closes. */
object RecordingReady : RecordingMessage

/** A member's message was sent: back to the prompt that started it. */
object PopBackToPrompt : RecordingMessage

/** A coach's message was sent: back to the conversation. */
object PopBackToConversation : RecordingMessage
