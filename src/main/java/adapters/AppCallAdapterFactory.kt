/*
 * The factory picks an adapter from the raw return type, and every adapter defers the request:
 * each subscription clones the Call and executes it on the subscribing thread, because one Call
 * runs only once. body turns the Response into the emitted value or an error.
 */
package adapters

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.x_2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the APIs return Single, x_2 and Completable: the call runs when subscribed. A non-2xx
 * answer fails with HttpException, unless the declared value is the Response itself.
 */
class AppCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Completable::class.java) {
            // Void is reported as the response type; body runs with wantsResponse false, so a
            // non-2xx answer still fails the Completable.
            return Adapter<Any>(Void::class.java) { call -> Completable.fromAction { body(call.clone().execute(), false) } }
        }
        // Null tells Retrofit to try its next factory.
        if (rawType != Single::class.java && rawType != x_2::class.java) return null
        val valueType = getParameterUpperBound(0, returnType as ParameterizedType)
        val wantsResponse = getRawType(valueType) == Response::class.java
        // Single<Response<User>> gives valueType Response<User>, wantsResponse true and
        // responseType User; Single<User> gives User for both.
        val responseType = if (wantsResponse) getParameterUpperBound(0, valueType as ParameterizedType) else valueType
        return Adapter<Any>(responseType) { call ->
            val single = Single.fromCallable { body(call.clone().execute(), wantsResponse) }
            if (rawType == x_2::class.java) x_2(single) else single
        }
    }

    private fun body(response: Response<Any>, wantsResponse: Boolean): Any {
        if (wantsResponse) return response
        if (!response.isSuccessful) throw HttpException(response)
        // An empty 2xx body becomes Unit, so the Single never emits null.
        return response.body() ?: Unit
    }

    private class Adapter<R : Any>(
        private val type: Type,
        private val adapt: (Call<Any>) -> Any,
    ) : CallAdapter<R, Any> {
        override fun responseType(): Type = type

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): Any = adapt.invoke(call as Call<Any>)
    }
}
