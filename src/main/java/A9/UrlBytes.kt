package A9

/** The bytes a URL keeps as they are, and the percent form of any other byte. */
object UrlBytes {
    /** Letters and digits. */
    @JvmField
    val alphanumerics: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    /** The other characters a URL path or query may hold as they are. */
    @JvmField
    val urlCharacters: Set<Byte> = ":/?#[]@!$&'()*,;=-._~+".map { it.code.toByte() }.toSet()

    /** [byte] as "%" and two upper-case hex digits. */
    @JvmStatic
    fun percentEncode(byte: Byte): String = "%" + "%02X".format(byte.toInt() and 0xff)
}
