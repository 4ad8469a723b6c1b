package com.segment.analytics;

import events.PendingEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Queue of events waiting to be delivered; z() takes the next one or null. */
public final class z_2 {
    public final int kind;
    private final ConcurrentLinkedQueue<PendingEvent> pending = new ConcurrentLinkedQueue<>();

    public z_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public void add(PendingEvent event) {
        pending.add(event);
    }

    public PendingEvent z() {
        return pending.poll();
    }
}
