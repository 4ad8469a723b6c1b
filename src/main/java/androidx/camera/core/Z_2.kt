package androidx.camera.core

/** The app's hash steps: each folds one value into a running hash and multiplies by [multiplier]. */
object Z_2 {
    @JvmStatic
    fun h(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun c(value: Int, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun d(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun f(hash: Int, multiplier: Int, value: String?): Int = (hash + value.hashCode()) * multiplier
}
