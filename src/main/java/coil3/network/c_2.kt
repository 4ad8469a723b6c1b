package coil3.network

/** The cache strategy Coil's network fetcher uses unless told otherwise. */
object c_2 {
    @JvmField
    val a: CacheStrategy = CacheStrategy.DEFAULT
}
