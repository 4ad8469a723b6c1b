/*
 * Wraps an upstream flow so that collecting it passes each value through a collector built from
 * the downstream collector and the transform function. The kind field picks that wrapper each time
 * collect runs: 0 uses SeriesFilterCollector, and every other value uses ResultMapCollector. The
 * result follows the coroutine convention: return the suspension marker or Unit.
 */
package co.zenrivel.zenrivel.coaching.plan.group;

import co.zenrivel.zenrivel.utils.ResultMapCollector;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingFlow implements Flow {

    // Selects which collector wraps the downstream collector
    public final int kind;

    public final Flow upstream;
    public final Function1 transform;

    public CollectingFlow(
            Flow upstream,
            Function1 transform,
            int kind
    ) {
        this.kind = kind;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation
    ) {
        // The kind is read at collect time, not in the constructor, so one instance always builds
        // the same wrapper type but a new one for each collection.
        switch (kind) {
            case 0:
                SeriesFilterCollector seriesFilterCollector = new SeriesFilterCollector(collector, transform);
                Object collect = this.upstream.collect(seriesFilterCollector, continuation);
                // Returning COROUTINE_SUSPENDED unchanged tells the caller that collection has
                // suspended; any other completion value is replaced by Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                ResultMapCollector resultMapCollector = new ResultMapCollector(collector, transform);
                Object collectResultMap = this.upstream.collect(resultMapCollector, continuation);
                return collectResultMap == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResultMap : Unit.INSTANCE;
        }
    }
}
