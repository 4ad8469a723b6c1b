package runtime

/** Prepares the event store before the transport first uses it. */
interface StoreInitializer
