package http

/** A media type such as `application/json`; `*` stands for any type or subtype. */
class ContentType(@JvmField val type: String, @JvmField val subtype: String) {
    /** True when [pattern] covers this type. */
    fun match(pattern: ContentType): Boolean =
        (pattern.type == "*" || pattern.type.equals(type, ignoreCase = true)) &&
            (pattern.subtype == "*" || pattern.subtype.equals(subtype, ignoreCase = true))
}
