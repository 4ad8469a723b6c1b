package coil.disk

/** One disk cache entry under key [a]; [readable] once an edit of it was committed. */
class c_2(@JvmField val a: String) {
    @JvmField var readable = false
}
