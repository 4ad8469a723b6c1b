/*
 * Passes one incoming value to a target fixed at construction, choosing the action by an integer
 * type: set live data, update a calendar fragment's header, dispose a handle, cancel a job or
 * network call, or complete a deferred. Each branch casts both target and value, so a mismatched
 * pair throws ClassCastException.
 */
package adapters

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import com.kizitonwose.calendar.core.CalendarMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import okhttp3.Call

// The type selects which callback runs against the target.
class CallbackFunction : (Any?) -> Unit {

    val type: Int
    val target: Any

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    override fun invoke(value: Any?) {
        when (type) {
            0 -> { if (value as Boolean) (target as MutableLiveData<Boolean>).value = value }
            1 -> {
                val month = value as CalendarMonth
                // The first day of the month at local midnight becomes one Date, which feeds both
                // the header and the Calendar.
                val date = Date.from(month.yearMonth.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
                val fragment = target as ScheduleCalendarFragment
                fragment.setHeaderDate(date)
                val calendar = Calendar.getInstance().apply { time = date }
                fragment.updateCountry(calendar)
            }
            2 -> (target as DisposableHandle).dispose()
            // A null throwable leaves the job running; otherwise the job is cancelled with the
            // throwable's message.
            3 -> { (value as Throwable?)?.let { (target as CompletableJob).cancel(CancellationException(it.message)) } }
            4 -> (target as Call).cancel()
            else -> { (value as Throwable?)?.let { (target as CompletableDeferred<Unit>).completeExceptionally(it) } ?: (target as CompletableDeferred<Unit>).complete(Unit) }
        }
    }
}
