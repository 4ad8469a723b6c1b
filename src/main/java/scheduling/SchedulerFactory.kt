package scheduling

/** The main-thread scheduler source, under the package some view models import it from. */
typealias SchedulerFactory = schedulers.SchedulerFactory
