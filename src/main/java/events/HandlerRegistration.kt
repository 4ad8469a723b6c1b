package events

/** One registered handler method of [subscriber]; [active] turns false once it is unregistered. */
class HandlerRegistration(@JvmField val subscriber: Any, @JvmField val handlerMethod: HandlerMethod) {
    @Volatile
    @JvmField
    var active: Boolean = true
}
