package ext

import kotlin.reflect.KClass

/** Names of Kotlin classes. */
object KClassNames {
    @JvmStatic
    fun fullName(clazz: KClass<*>): String = clazz.java.name
}
