/*
 * Declares an empty interface shared by recording message types; it has no methods to call.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

public interface RecordingMessage {}
