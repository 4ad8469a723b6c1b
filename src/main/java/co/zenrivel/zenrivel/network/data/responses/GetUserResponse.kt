package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.User

import kotlinx.serialization.Serializable

/**
 * The body of the current user's endpoint: {"user": ...}.
 */
@Serializable
data class GetUserResponse(
        var user: User
) : java.io.Serializable
