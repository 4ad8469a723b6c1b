/*
 * Flow that relays a source flow through one of six collector types chosen by kind. Each collect
 * call wraps the downstream collector in a fresh instance of the chosen type and collects the
 * source into it, so no wrapper is shared between collections. The result follows the coroutine
 * suspension protocol: the suspended marker passes through untouched, and normal completion yields
 * Unit.
 */
package co.zenrivel.zenrivel.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    // Selects which collector wraps the downstream one
    public final int kind;
    public final Flow source;

    public SwitchingFlow(Flow source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object a;
        // Kinds 0 to 4 map to the forwarding, track-assignment, conversation-list, transforming
        // and session-id collectors; any other value, negative included, uses the emitting
        // collector.
        switch (kind) {
            case 0:
                ForwardingCollector forwarding = new ForwardingCollector(collector);
                a = source.collect(forwarding, continuation);
                // Returning the suspended marker tells the caller the source has not finished yet;
                // any other value means collection ran to completion.
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;

            case 1:
                TrackAssignmentsCollector r = new TrackAssignmentsCollector(collector);
                a = source.collect(r, continuation);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;

            case 2:
                ConversationListCollector mapping = new ConversationListCollector(collector);
                a = source.collect(mapping, continuation);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;

            case 3:
                TransformingCollector transforming = new TransformingCollector(collector);
                a = source.collect(transforming, continuation);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;

            case 4:
                SessionIdCollector k = new SessionIdCollector(collector);
                a = source.collect(k, continuation);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;

            default:
                EmittingCollector emitting = new EmittingCollector(collector);
                a = source.collect(emitting, continuation);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
        }
    }
}
