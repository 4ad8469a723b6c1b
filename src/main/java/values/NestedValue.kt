package values

/** A value wrapped once more, as a response may nest it; the response mappers unwrap it. */
class NestedValue(@JvmField val value: Any)
