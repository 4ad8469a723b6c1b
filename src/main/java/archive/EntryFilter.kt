package archive

/** Which archive entries are kept: compiled classes are left out. */
object EntryFilter {
    @JvmStatic
    fun accepts(path: String): Boolean = !path.endsWith(".class", ignoreCase = true)
}
