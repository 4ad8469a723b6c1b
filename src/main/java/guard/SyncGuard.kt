package guard

/** Runs work on the event store under its lock. */
interface SyncGuard
