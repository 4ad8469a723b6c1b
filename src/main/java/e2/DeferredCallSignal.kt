package e2

/** The signal a deferred call waits for. */
interface DeferredCallSignal
