package co.zenrivel.zenrivel.ixvetor.recording

/** The recording screen's pages: video, audio and text message. */
enum class Screen { VIDEO, AUDIO, TEXT }
