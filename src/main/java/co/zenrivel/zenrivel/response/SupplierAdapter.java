/*
 * Adapts one of three kinds of source object to an RxJava Supplier, choosing which by the mode
 * fixed at construction. Nothing checks that the source matches the mode until get runs.
 */
package co.zenrivel.zenrivel.response;

import io.reactivex.rxjava3.functions.Supplier;
import app.functions2.Function0;
import io.reactivex.rxjava3.core.x_2;

public final class SupplierAdapter implements Supplier {
    public final int mode;
    public final Object source;

    public SupplierAdapter(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Mode 0 loads data from a RoomObsResponseManager, and mode 1 takes a subject from an
        // ObsResponseSource. Any other value, such as 2, invokes the source as a Function0 and
        // passes the result to x_2.b. A source of the wrong type fails with ClassCastException
        // here, not in the constructor.
        switch (this.mode) {
            case 0:
                return ((RoomObsResponseManager) this.source).loadData();
            case 1:
                return ((ObsResponseSource) this.source).getOrCreateSubject();
            default:
                return x_2.b(((Function0) this.source).invoke());
        }
    }
}
