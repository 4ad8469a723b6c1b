package co.zenrivel.zenrivel.shared.repositories

import app.models.UserKmp
import kotlinx.coroutines.flow.Flow

/** The signed-in user, as the shared layer loads it. */
interface UserRepository {
    suspend fun getMe(): UserKmp

    fun getMeFlow(): Flow<UserKmp>
}
