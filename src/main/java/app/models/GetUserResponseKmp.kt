package app.models

import kotlinx.serialization.Serializable

/** DTO for getting the current user */
@Serializable
data class GetUserResponseKmp(val user: UserKmp)
