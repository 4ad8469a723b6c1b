package schedulers

/** The main-thread scheduler under the name the session screens use. */
typealias MainSchedulers = SchedulerFactory
