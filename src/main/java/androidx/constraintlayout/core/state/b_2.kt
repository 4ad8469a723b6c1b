package androidx.constraintlayout.core.state

import com.google.common.base.Function

/** A function of one value; kind 14 gives the simple name of the value's class. */
class b_2(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = input!!.javaClass.simpleName
}
