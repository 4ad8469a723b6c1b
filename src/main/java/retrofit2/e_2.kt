package retrofit2

import java.lang.reflect.Type

/** A call adapter under the names its callers use: [a] is the body type, [h] adapts a call. */
interface e_2 : CallAdapter<Any?, Any> {
    fun a(): Type

    fun h(call: Call<Any?>): Any

    override fun responseType(): Type = a()

    override fun adapt(call: Call<Any?>): Any = h(call)
}
