package naming

/** An entry registered under each of its [names]. */
interface NamedItem {
    fun names(): Collection<String>
}
