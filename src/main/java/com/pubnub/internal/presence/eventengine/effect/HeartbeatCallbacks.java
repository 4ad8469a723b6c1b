package com.pubnub.internal.presence.eventengine.effect;

import com.pubnub.api.enums.PNHeartbeatNotificationOptions;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.internal.presence.eventengine.event.PresenceEvent;

import java.util.Collections;

import kotlin.Unit;

/** What a heartbeat effect does when its heartbeat call succeeds. */
public final class HeartbeatCallbacks {
    private HeartbeatCallbacks() {
    }

    /** Announces the success when every heartbeat is to be announced, then tells the engine. */
    public static Unit onHeartbeatSuccess(Object effect, Boolean result) {
        HeartbeatEffect heartbeat = (HeartbeatEffect) effect;
        if (heartbeat.getHeartbeatNotificationOptions() == PNHeartbeatNotificationOptions.ALL) {
            heartbeat.getStatusConsumer().announce(
                    new PNStatus(PNStatusCategory.PNHeartbeatSuccess, null, null,
                            Collections.<String>emptyList(), Collections.<String>emptyList()));
        }
        heartbeat.getPresenceEventSink().add(PresenceEvent.HeartbeatSuccess.INSTANCE);
        return Unit.INSTANCE;
    }
}
