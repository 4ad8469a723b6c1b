package backend

/** Finds the transport backend that sends a destination's events. */
interface BackendLookup
