package persistence

/** The store that keeps transport events until they are uploaded. */
interface EventRepository
