package scheduling

import backend.BackendLookup
import guard.SyncGuard
import java.util.concurrent.Executor
import jobs.WorkScheduler
import store.EventStore

/** Schedules sending transport events: what it needs to hand them to their backends. */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val backends: BackendLookup,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: EventStore,
    @JvmField val guard: SyncGuard,
)
