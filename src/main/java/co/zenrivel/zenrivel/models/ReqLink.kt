/*
 * Wraps one required href and is serializable by both kotlinx.serialization and Java
 * serialization.
 */
package co.zenrivel.zenrivel.models

import kotlinx.serialization.Serializable

@Serializable
data class ReqLink(
    var href: String
) : java.io.Serializable
