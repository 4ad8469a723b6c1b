package androidx.camera.core

/**
 * The app's hash steps: each folds one value into a running hash and multiplies by the multiplier.
 * The two concat functions join two or three strings.
 */
object HashSteps {
    @JvmStatic
    fun foldBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun foldInt(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun foldLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun foldString(hash: Int, multiplier: Int, value: String?): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
