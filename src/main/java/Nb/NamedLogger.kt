package Nb

/** A named logger. */
interface NamedLogger {
    fun info(msg: String)
}
