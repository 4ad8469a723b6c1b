package audio

import events.HandlerMethod
import java.lang.reflect.Method

/** The state of one search for a subscriber's handler methods, pooled between searches. */
class ConnectionOptions {
    @JvmField
    val subscriberMethods = ArrayList<HandlerMethod>()

    @JvmField
    val anyMethodByEventType = HashMap<Any?, Any?>()

    @JvmField
    val subscriberClassByMethodKey = HashMap<String, Class<*>>()

    @JvmField
    val methodKeyBuilder = StringBuilder(128)

    @JvmField
    var clazz: Class<*>? = null

    @JvmField
    var skipSuperClasses: Boolean = false

    /**
     * True when [method] should handle [eventType]: a method with the same name and event type
     * already found in a subclass overrides it.
     */
    fun checkAdd(eventType: Class<*>, method: Method): Boolean {
        methodKeyBuilder.setLength(0)
        methodKeyBuilder.append(method.name).append('>').append(eventType.name)
        val methodKey = methodKeyBuilder.toString()
        val methodClass = method.declaringClass
        val methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass)
        if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
            return true
        }
        subscriberClassByMethodKey[methodKey] = methodClassOld
        return false
    }
}
