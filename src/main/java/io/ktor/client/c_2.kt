package io.ktor.client

/** Makes what [kind] names; 0 is a new, empty set of attributes. */
class c_2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = io.ktor.util.g_2()
}
