/*
 * Detects, then hands off parsing for, one of three still-image containers chosen by an integer at
 * construction: WebP, AVIF or HEIF. sniff peeks at the first bytes of the input for that
 * container's signature, while init, seek and read all forward to a GoalsListAdapter built with
 * that format's MIME type, so every type shares the same path after detection. One four-byte
 * LoginSuccess buffer is reused across all signature checks, and release does nothing for any
 * type.
 */
package app.image.container;

import app.events.LoginSuccess;

import extractor.ActionClickListener;
import extractor.AsyncCoachingRecordingViewModel;
import extractor.GoalsListAdapter;
import extractor.MediaInput;
import extractor.MediaOutput;

public final class ImageFormatExtractor implements AsyncCoachingRecordingViewModel {
    /**
     * 1 selects AVIF, 2 HEIF and 0 WebP.
     */
    public final int formatType;
    /**
     * Scratch space of four bytes reused by every sniff call, so one instance must not sniff two
     * inputs at once.
     */
    public final LoginSuccess buffer;
    /**
     * The -1, -1 arguments are the same for every format; only the MIME string differs.
     */
    public final GoalsListAdapter format;

    public ImageFormatExtractor(int i) {
        this.formatType = i;
        switch (i) {
            case 1:
                this.buffer = new LoginSuccess(4);
                this.format = new GoalsListAdapter(-1, -1, "image/avif");
                break;
            case 2:
                this.buffer = new LoginSuccess(4);
                this.format = new GoalsListAdapter(-1, -1, "image/heif");
                break;
            default:
                this.buffer = new LoginSuccess(4);
                this.format = new GoalsListAdapter(-1, -1, "image/webp");
                break;
        }
    }

    private final void reset() {
    }

    private final void flush() {
    }

    private final void close() {
    }

    @Override
    public final boolean sniff(MediaInput input) {
        switch (this.formatType) {
            case 0: {
                ActionClickListener source = (ActionClickListener) input;
                boolean matches = false;
                LoginSuccess buffer = this.buffer;
                // Rewinding to four bytes before each peek makes readUnsignedInt compare exactly
                // the bytes just peeked into buffer.bytes.
                buffer.reset(4);
                source.peekFully(buffer.bytes, 0, 4, false);
                // "RIFF" container whose form type is "WEBP"
                if (buffer.readUnsignedInt() == 1380533830L) {
                    // Skips the four bytes that follow the RIFF tag before peeking at the form
                    // type, so the check needs at least twelve bytes of input.
                    source.advancePeek(4, false);
                    buffer.reset(4);
                    source.peekFully(buffer.bytes, 0, 4, false);
                    if (buffer.readUnsignedInt() == 1464156752L) {
                        matches = true;
                    }
                }
                return matches;
            }
            case 1: {
                ActionClickListener source = (ActionClickListener) input;
                boolean matches = false;
                // The first four bytes, the box size, are skipped unread, so any size is accepted;
                // the box type is then peeked at offset 4 and the brand straight after it at
                // offset 8.
                source.advancePeek(4, false);
                LoginSuccess buffer = this.buffer;
                buffer.reset(4);
                source.peekFully(buffer.bytes, 0, 4, false);
                // "ftyp" box with brand "avif"
                if (buffer.readUnsignedInt() == 1718909296) {
                    buffer.reset(4);
                    source.peekFully(buffer.bytes, 0, 4, false);
                    if (buffer.readUnsignedInt() == 1635150182) {
                        matches = true;
                    }
                }
                return matches;
            }
            default: {
                ActionClickListener source = (ActionClickListener) input;
                boolean matches = false;
                // Same layout as the AVIF check; only the expected brand value differs.
                source.advancePeek(4, false);
                LoginSuccess buffer = this.buffer;
                buffer.reset(4);
                source.peekFully(buffer.bytes, 0, 4, false);
                // "ftyp" box with brand "heic"
                if (buffer.readUnsignedInt() == 1718909296) {
                    buffer.reset(4);
                    source.peekFully(buffer.bytes, 0, 4, false);
                    if (buffer.readUnsignedInt() == 1751476579) {
                        matches = true;
                    }
                }
                return matches;
            }
        }
    }

    @Override
    public final void init(MediaOutput output) {
        // Every branch forwards identically to format, so the result does not depend on formatType
        // here or in seek and read.
        switch (this.formatType) {
            case 0:
                this.format.init(output);
                return;
            case 1:
                this.format.init(output);
                return;
            default:
                this.format.init(output);
                return;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch (this.formatType) {
            case 0:
                this.format.seek(position, timeUs);
                return;
            case 1:
                this.format.seek(position, timeUs);
                return;
            default:
                this.format.seek(position, timeUs);
                return;
        }
    }

    @Override
    public final int read(MediaInput input, androidx.compose.foundation.lazy.layout.a_2 positionHolder) {
        switch (this.formatType) {
            case 0:
                return this.format.read(input, positionHolder);
            case 1:
                return this.format.read(input, positionHolder);
            default:
                return this.format.read(input, positionHolder);
        }
    }

    @Override
    public final void release() {
        // Nothing is held for any type, so each branch returns without work.
        switch (this.formatType) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
