package events

import java.lang.reflect.Method
import org.greenrobot.eventbus.ThreadMode

/** A subscriber's handler [method] for events of [eventType], with its delivery settings. */
class HandlerMethod(
    @JvmField val method: Method,
    @JvmField val eventType: Class<*>,
    @JvmField val threadMode: ThreadMode,
    @JvmField val priority: Int,
    @JvmField val sticky: Boolean,
)
