package co.zenrivel.zenrivel.shared.repositories

/** The guided ink sessions offered in AI coaching. */
interface SettingsRepository {
    suspend fun refreshInkSessions()
}
