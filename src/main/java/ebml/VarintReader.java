package ebml;

import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

/** Reads the variable-length integers of an EBML stream; {@link #length} is the last one's size in bytes. */
public final class VarintReader {
    private final byte[] scratch = new byte[8];
    public int length;

    /**
     * Reads one varint of at most {@code maximumAllowedLength} bytes; with {@code removeLengthMask}
     * the length marker bit is left out of the value. Returns -1 at the end of the input when
     * {@code allowEndOfInput}.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return -1;
        }
        int first = scratch[0] & 0xff;
        length = 0;
        for (int i = 0; i < 8; i++) {
            if ((first & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0 || length > maximumAllowedLength) {
            throw androidx.media3.common.ParserException.createForMalformedContainer("Invalid varint length", null);
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        long value = removeLengthMask ? first & ~(0x80 >> (length - 1)) : first;
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xff);
        }
        return value;
    }
}
