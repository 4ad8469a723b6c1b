package w8

/** Hands events on to the listeners added with [i]. */
open class c_2 {
    @JvmField
    val a = ArrayList<Any?>()

    fun i(listener: Any?) {
        a.add(listener)
    }
}
