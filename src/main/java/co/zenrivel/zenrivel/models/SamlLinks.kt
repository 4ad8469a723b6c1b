/*
 * Carries an optional initiation link; without annotations, Gson matches the property name.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable

data class SamlLinks(
    val initiation: Link?
) : Serializable
