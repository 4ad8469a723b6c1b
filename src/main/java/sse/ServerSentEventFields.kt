package sse

/** Writes one event field as a "name: value" line; a null field is left out. */
internal fun appendField(value: Any?, name: String, builder: StringBuilder) {
    if (value != null) {
        builder.append(name).append(": ").append(value).append("\r\n")
    }
}
