package androidx.sqlite.db.framework;

import com.pubnub.internal.eventengine.ManagedEffect;

/**
 * PubNub's presence wait effect, whose types its library keeps internal to Kotlin callers: the
 * effect's sink of presence events is private, so a finished wait stops the effect.
 */
final class PresenceWaitEffects {
    private PresenceWaitEffects() {
    }

    static void end(Object effect) {
        ((ManagedEffect) effect).cancel();
    }
}
