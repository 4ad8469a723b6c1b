package retrofit2

/** Hears how a [c_2] call ended: a [K_2] response, or the error that stopped it. */
interface f_2<T> {
    fun onFailure(call: c_2<T>, t: Throwable)

    fun onResponse(call: c_2<T>, response: K_2<T>)
}
