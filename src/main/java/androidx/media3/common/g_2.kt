package androidx.media3.common

/** Maps the ISO colour codes of a stream to the player's colour constants (-1 when unknown). */
object g_2 {
    @JvmStatic
    fun f(isoColorPrimaries: Int): Int = ColorInfo.isoColorPrimariesToColorSpace(isoColorPrimaries)

    @JvmStatic
    fun g(isoTransferCharacteristics: Int): Int = ColorInfo.isoTransferCharacteristicsToColorTransfer(isoTransferCharacteristics)
}
