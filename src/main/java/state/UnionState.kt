package state

/** A state holding one of several kinds of value; [value] gives the one it holds. */
interface UnionState {
    fun value(): Any?
}
