package app.lambda

import io.ktor.util.StringValuesBuilder

/** Collects header values into [builder]. */
class HeaderCollector(@JvmField val builder: StringValuesBuilder)

/** Adds every value in [values] under [name]. */
fun StringValuesBuilder.appendAll(values: Iterable<String>, name: String) = appendAll(name, values)
