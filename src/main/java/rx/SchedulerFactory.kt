package rx

/** The main-thread scheduler source, under the name some callers use. */
typealias SchedulerFactory = schedulers.SchedulerFactory
