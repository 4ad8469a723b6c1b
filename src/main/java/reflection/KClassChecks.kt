package reflection

import kotlin.reflect.KClass

/** Checks on a serializable class. */
object KClassChecks {
    /** An interface is serialized polymorphically. */
    @JvmStatic
    fun isPolymorphic(kClass: KClass<*>): Boolean = kClass.java.isInterface
}
