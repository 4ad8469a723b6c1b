package co.zenrivel.zenrivel.utils.external;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("WeakerAccess")
public abstract class EmojiMetadataReader {

    public static ExternalLauncher instance;

    /**
     * Simple utility method to check if a given UTF-8 byte starts a character sequence.
     *
     * @param input the UTF-8 byte to check.
     * @return true if the passed byte starts a character sequence; false otherwise.
     */
    public static boolean isUtf8Start(byte input) {
        // All bytes other than follow-up bytes (0b10xxxxxx, i.e. -128..-65) are start of UTF-8
        // character sequences
        return input > -65;
    }

    /**
     * Synchronized so two first callers cannot each create an ExternalLauncher.
     */
    public static synchronized MetadataSource getInstance() {
        if (instance == null)
            instance = new ExternalLauncher();

        return instance;
    }

    /**
     * Finds the 'Emji' or 'emji' entry in a font's 'meta' table; throws IOException if there is
     * none.
     */
    public static androidx.emoji2.text.flatbuffer.MetadataList readMetadata(ByteBuffer buffer) throws IOException {
        // A duplicate keeps the caller's position and byte order untouched; the bytes themselves
        // are shared.
        ByteBuffer data = buffer.duplicate();
        data.order(ByteOrder.BIG_ENDIAN);

        // Read font header.

        // Skip sfnt version
        data.position(data.position() + 4);

        // Masked to read the count as unsigned 16-bit, 0..65535.
        int tableCount = data.getShort() & 0xffff;

        // More than 100 tables is rejected, which bounds the directory scan.
        if (tableCount > 100)
            throw new IOException("Cannot read metadata.");

        // Skip search range, entry selector and range shift
        data.position(data.position() + 6);

        // Find the offset of the 'meta' table.
        long metaOffset = -1L;
        // Each directory entry is 16 bytes: tag, checksum, offset, length.
        for (int i = 0; i < tableCount; i++) {

            int tag = data.getInt();

            // Skip checksum
            data.position(data.position() + 4);

            // Read unsigned, so 0xFFFFFFFF becomes 4294967295 and can never equal the -1 sentinel.
            long offset = data.getInt() & 0xffffffffL;

            // Skip length
            data.position(data.position() + 4);

            if (tag == 0x6D657461) { // 'meta'
                metaOffset = offset;
                break;
            }
        }

        // Still -1 when no 'meta' tag was found; that case falls through to the exception.
        if (metaOffset != -1L) {
            // Jump to the 'meta' table
            data.position(data.position() + (int) (metaOffset - data.position()));

            // Skip version, flags and reserved
            data.position(data.position() + 12);

            // Unsigned count of 12-byte map entries: tag, data offset, data length.
            long mapCount = data.getInt() & 0xffffffffL;
            for (int i = 0; i < mapCount; i++) {

                int tag = data.getInt();

                long dataOffset = data.getInt() & 0xffffffffL;

                // Skip data length
                data.getInt();

                if (tag != 0x456D6A69 && tag != 0x656D6A69) // 'Emji', 'emji'
                    continue;

                // Map data offsets are relative to the start of the 'meta' table, hence adding
                // metaOffset.
                data.position((int) (dataOffset + metaOffset));

                androidx.emoji2.text.flatbuffer.MetadataList rdf = new androidx.emoji2.text.flatbuffer.MetadataList();
                // Flatbuffer data is little-endian, unlike the big-endian font tables above.
                data.order(ByteOrder.LITTLE_ENDIAN);
                // The root offset is relative to its own position: 16 stored at position 200 gives
                // 216.
                int offsetInt = data.getInt(data.position());
                offsetInt += data.position();
                // __init also finds the vtable: the root's first word is a signed distance back to
                // it, so 216 holding 8 gives 208.
                rdf.__init(offsetInt, data);
                // Returns on the first matching entry; later entries are not read.
                return rdf;
            }
        }

        // Reached when there is no 'meta' table or no matching map entry.
        throw new IOException("Cannot read metadata.");
    }

}
