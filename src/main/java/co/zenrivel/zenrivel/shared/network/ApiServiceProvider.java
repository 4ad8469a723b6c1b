package co.zenrivel.zenrivel.shared.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.json.Json;

public abstract class ApiServiceProvider {

    public static final Lazy<Json> apiLazy;

    /**
     * The first call builds the shared layer's JSON format (networkJson). Later calls return that
     * same instance.
     */
    public static final Json getApi() {
        return apiLazy.getValue();
    }

    static  {
        apiLazy = LazyKt.lazy(NetworkJsonKt::networkJson);
    }
}
