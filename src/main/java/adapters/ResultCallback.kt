/*
 * Adapts a Retrofit callback to the future g_2, so a call's outcome arrives through one future.
 */
package adapters

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.g_2

/** Completes [future] with a call's body, or with its failure. */
class ResultCallback(private val future: g_2<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            // A non-2xx status, such as 404, becomes an HttpException carrying the response.
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
