package co.zenrivel.zenrivel.utils

/** The app's shared repositories, under the name some callers use. */
object Dependencies {
    @JvmStatic
    fun get(): ServiceLocator = ServiceLocator2.getService()

    @JvmStatic
    fun graph(): ServiceLocator = get()
}
