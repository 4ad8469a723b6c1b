package co.zenrivel.zenrivel.utils

/** A named field of a value being parsed that may be set once. */
interface AssignableField<in Object, Type> {
    val name: String

    /** Sets the field to [newValue] unless it already holds a value, which is returned then. */
    fun trySetWithoutReassigning(container: Object, newValue: Type): Type?
}
