package io.ktor.util

/** A builder of string values: several values per name. */
interface s {
    fun entries(): Set<Map.Entry<String, List<String>>>

    /** Adds every value in [values] under [name]. */
    fun i(values: Iterable<String>, name: String)
}
