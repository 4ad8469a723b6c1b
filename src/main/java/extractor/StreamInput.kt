package extractor

import datasource.ByteReader

/** The input an extractor reads: [reader] from [position], [length] bytes long (or unknown). */
class StreamInput(@JvmField val reader: ByteReader, @JvmField var position: Long, @JvmField val length: Long) {
    @JvmField
    var peekPosition: Int = 0
}
