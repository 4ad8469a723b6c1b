package retrofit2

/** Retrofit's call under the name its callers use. */
typealias u_2 = Call<Any?>

/** Sends the call and hands its outcome to [callback]. */
fun u_2.t(callback: Callback<Any?>) = enqueue(callback)
