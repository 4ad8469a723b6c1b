package http

import io.ktor.util.s
import io.ktor.util.t_2

/** URL parameters: each name keeps its values in the order they were added. */
class ParametersBuilder : s, t_2 {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun append(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }

    override fun i(values: Iterable<String>, name: String) {
        this.values.getOrPut(name) { ArrayList() }.addAll(values)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries

    fun build(): Map<String, List<String>> = values.mapValues { it.value.toList() }
}
