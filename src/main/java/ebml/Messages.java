/*
 * Holds the parse state of a Matroska stream as public mutable fields: the track map, the seek and
 * cue entries, and the fields of the block being read. Its helpers fill a header buffer from the
 * input, scale timecodes to microseconds, and push a track's sample bytes and metadata to its
 * TrackOutput. The assert methods throw a malformed-container error when an element turns up
 * outside its TrackEntry or Cues parent.
 */
package ebml;

import android.util.SparseArray;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import extractor.EncryptionData;
import java.io.IOException;
import mediautil.GrowableLongArray;

/**
 * The state of a Matroska stream being parsed: the tracks found, the seek and cue entries, and
 * the block being read.
 */
public final class Messages {
    public ExtractorOutput output;
    public final SparseArray<Track> tracks = new SparseArray<>();
    public final VarintReader varintReader = new VarintReader();
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
    public final ParsableByteArray blockAdditionalData = new ParsableByteArray();
    public Track currentTrack;
    public long timecodeScale = 1000000L;
    /**
     * Long.MIN_VALUE + 1 marks a value not yet known; scaleTimecodeToUs treats the same value in
     * timecodeScale as unset.
     */
    public long durationUs = -9223372036854775807L;
    /**
     * -1 marks a position, size or id not yet read.
     */
    public long segmentContentPosition = -1L;
    public long segmentContentSize = -1L;
    public long cuesContentPosition = -1L;
    public int seekEntryId = -1;
    public long seekEntryPosition = -1L;
    public boolean sentSeekMap;
    public boolean seekForCues;
    public boolean seekForCuesEnabled = true;
    public GrowableLongArray cueTimesUs;
    public GrowableLongArray cueClusterPositions;
    public boolean seenClusterPositionForCurrentCuePoint;
    public long clusterTimecodeUs = -9223372036854775807L;
    public int blockState;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockSampleIndex;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;
    public long blockGroupDiscardPaddingNs;

    /** Reads until {@link #scratch} holds at least {@code requiredLength} bytes of the block header. */
    public void readScratch(ExtractorInput input, int requiredLength) throws IOException {
        // Bytes already below limit are kept, so a header can be requested in steps: with limit 1
        // and requiredLength 4, only 3 more bytes are read, at offset 1.
        if (scratch.limit() >= requiredLength) {
            return;
        }
        if (scratch.capacity() < requiredLength) {
            // The capacity at least doubles, so a run of slightly larger requests does not resize
            // each time.
            scratch.ensureCapacity(Math.max(scratch.capacity() * 2, requiredLength));
        }
        input.readFully(scratch.getData(), scratch.limit(), requiredLength - scratch.limit());
        scratch.setLimit(requiredLength);
    }

    public long scaleTimecodeToUs(long unscaledTimecode) throws ParserException {
        if (timecodeScale == -9223372036854775807L) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null);
        }
        // The result is unscaledTimecode times timecodeScale divided by 1000; with the default
        // scale of 1000000, a timecode of 500 gives 500000 microseconds.
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000L);
    }

    /** Hands {@code size} bytes of sample data to the track's output; returns the bytes written. */
    public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroup) throws IOException {
        int written = 0;
        // sampleData may take fewer bytes than offered, so the loop keeps offering the rest until
        // size bytes have gone through.
        while (written < size) {
            written += track.output.sampleData(input, size - written, false);
        }
        return written;
    }

    public void commitSample(Track track, long timeUs, int flags, int size, int offset) {
        EncryptionData crypto = track.cryptoData;
        // An encrypted track gets a new CryptoData built from its EncryptionData for each sample;
        // a track without one passes null.
        track.output.sampleMetadata(timeUs, flags, size, offset, crypto == null ? null
                : new TrackOutput.CryptoData(crypto.cryptoMode, crypto.encryptionKey, crypto.encryptedBlocks, crypto.clearBlocks));
    }

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        // Either cue array being null counts as outside a Cues element.
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.createForMalformedContainer("Element " + id + " must be in a Cues", null);
        }
    }
}
