package V1

/** Receives the navigation entries handed on by [f_2]. */
fun interface k_2 {
    fun a(entry: T1.i_2)
}
