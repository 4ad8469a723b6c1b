/*
 * A link model with an optional href that defaults to null, usable with both kotlinx.serialization
 * and Java Serializable.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

@kotlinx.serialization.Serializable
public data class Link(
    public var href: String? = null
) : Serializable {
    public companion object
}
