/*
 * Signals that the recording length limit has been reached; it has no fields, and its text reports
 * a limit of ten minutes.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

public final class ShowMaxRecordingLengthMetMessage implements RecordingMessage {
    @Override
    public final boolean equals(Object o) {
        // Every instance equals every other, so the hash is the constant Integer.hashCode(10),
        // which is 10.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowMaxRecordingLengthMetMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(10);
    }

    @Override
    public final String toString() {
        return "ShowMaxRecordingLengthMetMessage(maxRecordingLengthMinutes=10)";
    }
}
