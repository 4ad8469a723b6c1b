package Nb

/** A named logger. */
interface b_2 {
    fun info(msg: String)
}
