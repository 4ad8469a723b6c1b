/*
 * Empty final class that declares no fields, constructors or methods.
 */
package co.zenrivel.zenrivel.videochat.instrumentation;

public final class AudioQualityReporter {
}
