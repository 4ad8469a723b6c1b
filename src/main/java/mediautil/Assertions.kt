package mediautil

/** State checks of the media helpers. */
object Assertions {
    @JvmStatic
    fun <T> checkStateNotNull(reference: T?): T = androidx.media3.common.util.Assertions.checkStateNotNull(reference)
}
