/*
 * A link with an optional, mutable href that defaults to null.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = LinkKmpSerializer::class)
data class LinkKmp(
    var href: String? = null
) {}
