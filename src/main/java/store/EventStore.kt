package store

/** Keeps transport events until they are sent. */
interface EventStore
