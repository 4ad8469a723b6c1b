package runtime

/** The settings that decide when event upload jobs run. */
interface SchedulerSettings
