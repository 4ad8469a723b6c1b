/*
 * Abstract base for a contact preference option holding a DTO name, a display string resource and
 * a join behavior, and compared by value on the first two.
 */
package app.contact

import co.zenrivel.zenrivel.settings.contact.JoinBehavior

abstract class ContactPreference(@JvmField val dtoName: String, @JvmField val displayNameResId: Int, @JvmField val joinBehavior: JoinBehavior) {
  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact class must match, so two different subclasses with the same fields are unequal;
    // joinBehavior plays no part in equality, hashing or toString.
    if (javaClass != other?.javaClass) return false

    other as ContactPreference

    if (dtoName != other.dtoName) return false
    if (displayNameResId != other.displayNameResId) return false

    return true
  }

  final override fun hashCode(): Int {
    var result = dtoName.hashCode()
    result = 31 * result + displayNameResId
    return result
  }

  final override fun toString(): String {
    return "ContactPreference(dtoName='$dtoName', displayNameResId=$displayNameResId)"
  }
}
