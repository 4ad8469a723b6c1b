package naming

import kotlin.reflect.KClass

/** Gives the token name of a class: its full JVM name. */
object TokenFactory {
    @JvmStatic
    fun getToken(clazz: KClass<*>): String = clazz.java.name
}
