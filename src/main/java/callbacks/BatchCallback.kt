package callbacks

/** Receives the batch read from storage (an empty one when none is readable). */
fun interface BatchCallback {
    fun invoke(batch: Any)
}
