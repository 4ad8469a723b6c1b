package io.ktor.util

/** Read access to the entries of a string values builder. */
interface t_2 {
    fun entries(): Set<Map.Entry<String, List<String>>>
}
