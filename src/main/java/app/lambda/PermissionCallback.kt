package app.lambda

/** The bytes a URL parameter keeps as they are, and the percent form of any other byte. */
object PermissionCallback {
    @JvmField
    val urlAlphabetBytes: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    @JvmField
    val allowedSymbolBytes: Set<Byte> = listOf('-', '.', '_', '~').map { it.code.toByte() }.toSet()

    /** "%" and the byte's two upper-case hex digits. */
    @JvmStatic
    fun percentEncode(byte: Byte): String = "%" + String.format("%02X", byte.toInt() and 0xff)
}
