package V1

/** Kind [a]'s step for one navigation [c], handed on to [b] when run. */
class f_2(@JvmField val a: Int, @JvmField val b: k_2, @JvmField val c: T1.i_2) : Runnable {
    override fun run() {
        b.a(c)
    }
}
