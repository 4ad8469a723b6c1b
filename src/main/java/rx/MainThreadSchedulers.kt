package rx

/** The main-thread scheduler source, under the name the audio player uses. */
typealias MainThreadSchedulers = schedulers.SchedulerFactory
