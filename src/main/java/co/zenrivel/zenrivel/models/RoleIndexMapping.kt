package co.zenrivel.zenrivel.models

/** The case number of each [Role] (by ordinal) in the role switches: 1 for the first role, and so on. */
object RoleIndexMapping {
    @JvmField
    val index = (1..Role.entries.size).toList().toIntArray()
}
