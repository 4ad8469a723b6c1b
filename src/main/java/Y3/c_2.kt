package Y3

/** One shared instance, [a]; [d] gives it. */
class c_2 {
    fun d(): c_2 = this

    companion object {
        @JvmField
        val a = c_2()
    }
}
