/*
 * Serializable avatar wrapper carrying a single nullable Links value.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class AvatarKmp(val links: Links?)
