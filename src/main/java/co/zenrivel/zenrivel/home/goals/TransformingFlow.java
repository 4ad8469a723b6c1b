/*
 * Wraps an upstream Kotlin Flow so each collection passes through an intermediate collector,
 * chosen by kind, before values reach the downstream collector. No work happens until collect is
 * called, and each call builds a new wrapping collector.
 */
package co.zenrivel.zenrivel.home.goals;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// kind selects the collector that wraps the downstream collector
public final class TransformingFlow implements Flow {
    public final Flow upstream;
    public final int kind;

    public TransformingFlow(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        switch (kind) {
            // Kind 0 uses ResultUnboxCollector, kind 1 uses ResultUnboxMapCollector, and any other
            // value uses ResponseDataCollector.
            case 0:
                ResultUnboxCollector collectorA = new ResultUnboxCollector(collector);
                Object resultA = upstream.collect(collectorA, cont);
                // If upstream suspends, the COROUTINE_SUSPENDED marker must go back unchanged so
                // the caller's coroutine resumes later; any other result means collection
                // finished, and Unit is returned.
                return resultA == CoroutineSingletons.COROUTINE_SUSPENDED ? resultA : Unit.INSTANCE;
            case 1:
                ResultUnboxMapCollector collectorB = new ResultUnboxMapCollector(collector);
                Object resultB = upstream.collect(collectorB, cont);
                return resultB == CoroutineSingletons.COROUTINE_SUSPENDED ? resultB : Unit.INSTANCE;
            default:
                ResponseDataCollector collectorC = new ResponseDataCollector(collector);
                Object resultC = upstream.collect(collectorC, cont);
                return resultC == CoroutineSingletons.COROUTINE_SUSPENDED ? resultC : Unit.INSTANCE;
        }
    }
}
