package ta

import kotlin.reflect.KClass

object a_2 {
    /** The Java class of [type]. */
    @JvmStatic
    fun a(type: KClass<*>): Class<*> = type.java
}
