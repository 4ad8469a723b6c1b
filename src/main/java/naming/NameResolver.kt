package naming

/** Resolves the name to use for [name], given its [alias]. */
interface NameResolver {
    fun resolveName(name: String?, alias: String?): String?
}
