package providers

/** Opens the named store it provides; ":memory:" names one kept only in memory. */
interface SvgProvider {
    fun open(name: String): Any?
}
