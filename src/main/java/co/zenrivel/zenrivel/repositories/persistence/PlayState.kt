package co.zenrivel.zenrivel.repositories.persistence

/** Where a story coaching episode's playback stands; at most one episode is not INACTIVE. */
enum class PlayState {
    INACTIVE,
    LOADING,
    PLAYING,
    PAUSED,
}
