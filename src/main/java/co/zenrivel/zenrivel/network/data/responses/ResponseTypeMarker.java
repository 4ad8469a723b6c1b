/*
 * Declares an empty final class; it holds no state or behavior.
 */
package co.zenrivel.zenrivel.network.data.responses;

public final class ResponseTypeMarker {}
