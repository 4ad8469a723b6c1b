package events;

/** An event waiting in a queue for its subscriber. */
public final class PendingEvent {
    public final Object event;

    public PendingEvent(Object event) {
        this.event = event;
    }
}
