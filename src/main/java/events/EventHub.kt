/*
 * Keeps, per event type, a handler list ordered by priority, and per subscriber the types it
 * registered for. post snapshots every matching list under the bus lock, then runs each
 * registration's delivery on the thread its ThreadMode selects, calling the handler by reflection
 * only while the registration is active. The main-thread Handler and the thread pool are built on
 * first use.
 */
package events

import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.logging.Level
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Logger
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's event bus: posts an event to every active handler registered for its type or a
 * supertype, on the thread its mode asks for. Register and unregister lock on the bus.
 */
class EventHub {
    @JvmField
    val subscriptionsByEventType = HashMap<Class<*>, CopyOnWriteArrayList<HandlerRegistration>>()

    @JvmField
    val typesBySubscriber = HashMap<Any, MutableList<Class<*>>>()

    @JvmField
    val logger: Logger = Logger.JavaLogger("EventHub")

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val executor by lazy { Executors.newCachedThreadPool() }

    /** Adds [handlerMethod] of [subscriber], ahead of the handlers with a lower priority. */
    fun subscribe(subscriber: Any, handlerMethod: HandlerMethod) {
        val eventType = handlerMethod.eventType
        val registrations = subscriptionsByEventType.getOrPut(eventType) { CopyOnWriteArrayList() }
        if (registrations.any { it.subscriber === subscriber && it.handlerMethod.method == handlerMethod.method }) {
            throw EventBusException("Subscriber " + subscriber.javaClass + " already registered to event " + eventType)
        }
        // A new handler goes before the first one with a strictly lower priority, so equal
        // priorities keep registration order: with priorities [5, 0], a new 3 lands at index 1 and
        // a new 0 at the end.
        var index = registrations.size
        for (i in registrations.indices) {
            if (handlerMethod.priority > registrations[i].handlerMethod.priority) {
                index = i
                break
            }
        }
        registrations.add(index, HandlerRegistration(subscriber, handlerMethod))
        typesBySubscriber.getOrPut(subscriber) { ArrayList() }.add(eventType)
    }

    fun post(event: Any?) {
        val registrations = synchronized(this) {
            // isInstance matches supertypes and interfaces too; a null event matches no type and
            // reaches no handler. Lists of different matching types are joined in HashMap order.
            subscriptionsByEventType.filterKeys { it.isInstance(event) }.values.flatten()
        }
        for (registration in registrations) {
            // active is read when the Runnable runs, so a registration made inactive before a
            // queued delivery runs is skipped.
            val delivery = Runnable { if (registration.active) invoke(registration, event) }
            val onMainThread = Looper.myLooper() == Looper.getMainLooper()
            when (registration.handlerMethod.threadMode) {
                ThreadMode.MAIN -> if (onMainThread) delivery.run() else mainHandler.post(delivery)
                ThreadMode.MAIN_ORDERED -> mainHandler.post(delivery)
                ThreadMode.BACKGROUND -> if (onMainThread) executor.execute(delivery) else delivery.run()
                ThreadMode.ASYNC -> executor.execute(delivery)
                else -> delivery.run()
            }
        }
    }

    private fun invoke(registration: HandlerRegistration, event: Any?) {
        try {
            // An exception thrown by the handler comes wrapped in InvocationTargetException and is
            // logged with its cause instead of reaching the poster.
            registration.handlerMethod.method.invoke(registration.subscriber, event)
        } catch (e: InvocationTargetException) {
            logger.log(Level.SEVERE, "Could not dispatch event: " + event?.javaClass + " to subscribing class " + registration.subscriber.javaClass, e.cause)
        }
    }

    companion object {
        @get:JvmName("defaultLazy")
        private val default by lazy { EventHub() }

        @JvmStatic
        fun getDefault(): EventHub = default
    }
}
