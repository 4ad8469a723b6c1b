package Ka

/** One type argument as part of a cache key. */
data class M_2(val a: kotlin.reflect.v_2)
