package co.zenrivel.zenrivel.utils.external

/**
 * Makes sure the shared external launcher exists before a screen uses it.
 */
object ExternalSetup {
    @JvmStatic
    fun ensureInitialized() {
        EmojiMetadataReader.getInstance()
    }
}
