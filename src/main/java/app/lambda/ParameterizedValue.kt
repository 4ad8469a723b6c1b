package app.lambda

/** A header value with its parameters, in the order they were given. */
abstract class ParameterizedValue(val value: String, val parameters: List<Pair<String, String>>)
