package events;

/** Delivers queued events (H_2 kind 16). */
public interface EventDispatcher {
    void deliver(PendingEvent pending);
}
