package androidx.camera.core

/**
 * The app's hash steps: each folds one value into a running hash and multiplies by [multiplier].
 * r and s join two or three strings.
 */
object Z_2 {
    @JvmStatic
    fun h(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun c(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun d(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun f(hash: Int, multiplier: Int, value: String?): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun r(first: String?, second: String?): String = first + second

    @JvmStatic
    fun s(first: String?, second: String?, third: String?): String = first + second + third
}
