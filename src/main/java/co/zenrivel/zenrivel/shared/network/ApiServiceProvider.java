package co.zenrivel.zenrivel.shared.network;

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ApiServiceProvider {

    public static final Lazy apiLazy;

    /**
     * The first call builds the API through ServiceFactory(4). Later calls return that same
     * instance.
     */
    public static final La.b_2 getApi() {
        return (La.b_2) apiLazy.getValue();
    }

    static  {
        apiLazy = LazyKt.lazy(new ServiceFactory(4));
    }
}
