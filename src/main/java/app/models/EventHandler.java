/*
 * Callback contract whose single method receives an EventPayload to act on.
 */
package app.models;

public interface EventHandler {
    void dispatch(EventPayload eventPayload);
}
