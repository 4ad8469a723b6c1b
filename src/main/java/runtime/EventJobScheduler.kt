package runtime

import android.content.Context
import jobs.WorkScheduler
import persistence.EventRepository

/** Schedules the upload jobs for the events in [eventStore], following [config]. */
class EventJobScheduler(
    @JvmField val context: Context,
    @JvmField val eventStore: EventRepository,
    @JvmField val config: SchedulerSettings,
) : WorkScheduler
