package kotlinx.serialization.json.internal

/**
 * JSON string escaping: [a] holds the escape text of each character below 128 that needs one, [b]
 * marks them (1: use [a]; another value: the letter written after a backslash).
 */
object H_2 {
    @JvmField
    val a: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (c in 0..31) {
            table[c] = "\\u" + c.toString(16).padStart(4, '0')
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[12] = "\\f"
    }

    @JvmField
    val b: ByteArray = ByteArray(93).also { markers ->
        for (c in 0..31) {
            markers[c] = 1
        }
        markers['"'.code] = '"'.code.toByte()
        markers['\\'.code] = '\\'.code.toByte()
        markers['\t'.code] = 't'.code.toByte()
        markers['\b'.code] = 'b'.code.toByte()
        markers['\n'.code] = 'n'.code.toByte()
        markers['\r'.code] = 'r'.code.toByte()
        markers[12] = 'f'.code.toByte()
    }

    /** Appends [value] to [builder] quoted, escaping what JSON requires. */
    @JvmStatic
    fun a(builder: StringBuilder, value: String) {
        builder.append('"')
        var lastPos = 0
        for (i in value.indices) {
            val c = value[i].code
            if (c < a.size && a[c] != null) {
                builder.append(value, lastPos, i)
                builder.append(a[c])
                lastPos = i + 1
            }
        }
        builder.append(value, lastPos, value.length)
        builder.append('"')
    }
}
