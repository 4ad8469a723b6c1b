package app.entity

import co.zenrivel.zenrivel.models.User

/** The signed-in user, kept as JSON under its id. */
data class UserEntity(
    val id: Int,
    val user: User
)
