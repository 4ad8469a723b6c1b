package extractor

/** How a track's samples are encrypted: the mode, the block pattern and the key id. */
class EncryptionData(
    @JvmField val cryptoMode: Int,
    @JvmField val encryptedBlocks: Int,
    @JvmField val clearBlocks: Int,
    @JvmField val encryptionKey: ByteArray,
)
