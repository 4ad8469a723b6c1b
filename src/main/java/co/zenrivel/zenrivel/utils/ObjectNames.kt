package co.zenrivel.zenrivel.utils

/** Names objects in log lines: class name and identity hash. */
object ObjectNames {
    @JvmStatic
    fun describe(obj: Any?): String =
        if (obj == null) "null" else obj.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))
}
