/*
 * A welcome command whose only field, type, defaults to "welcome".
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = WelcomeMessageSerializer::class)
data class WelcomeMessage(
    val type: String = "welcome",
) : CableCommand()
