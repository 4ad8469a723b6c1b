/*
 * A data class with one mutable href string, marked @Serializable.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class ReqLinkKmp(
    var href: String
) {
}
