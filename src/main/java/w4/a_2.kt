package w4

/** The key an image is kept under in memory. */
data class a_2(val key: String, val extras: Map<String, String> = emptyMap())
