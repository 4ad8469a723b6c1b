package callbacks

/** Hears a tap on an item (a message's attachment, a chosen rating). */
fun interface Callback {
    fun invoke(item: Any)
}
