package clock

import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

/** Each tick becomes the time it fired at. */
object CurrentTimeMapper : Function<Any, DateTime> {
    override fun apply(t: Any): DateTime = DateTime.now()
}
