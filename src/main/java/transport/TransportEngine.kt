package transport

import jobs.WorkScheduler
import runtime.EventUploader
import runtime.StoreInitializer
import time.TimeSource

/** The event transport: its clocks, scheduler, uploader and store initializer. */
class TransportEngine(
    @JvmField val eventClock: TimeSource,
    @JvmField val uptimeClock: com.google.mlkit.common.sdkinternal.b_2,
    @JvmField val scheduler: WorkScheduler,
    @JvmField val uploader: EventUploader,
    @JvmField val initializer: StoreInitializer,
)
