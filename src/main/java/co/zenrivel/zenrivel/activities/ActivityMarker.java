/*
 * Declares an empty interface that types implement only to be tagged; it has no methods to call.
 */
package co.zenrivel.zenrivel.activities;

public interface ActivityMarker {}
