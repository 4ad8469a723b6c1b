/*
 * A link container whose self Link is required, serializable through both kotlinx.serialization
 * and Java Serializable.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

@kotlinx.serialization.Serializable
public data class Links(
    public var self: Link
) : Serializable {
    public companion object
}
