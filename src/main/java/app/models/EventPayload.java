/*
 * Marker interface with no members that types what EventHandler receives.
 */
package app.models;

public interface EventPayload {
}
