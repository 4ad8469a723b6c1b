/*
 * Carries one required text string, encoded through the hand-written NewUserMessageSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = NewUserMessageSerializer::class)
data class NewUserMessage(val text: String)
