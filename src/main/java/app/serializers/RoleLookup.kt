/*
 * Returns the first Role whose value matches, otherwise Role.UNKNOWN.
 */
package app.serializers

import co.zenrivel.zenrivel.models.Role

object RoleLookup {
    fun fromValue(value: String?): Role =
        Role.entries.firstOrNull { it.value == value } ?: Role.UNKNOWN
}
