package jobs

/** Schedules the jobs that upload transport events. */
interface WorkScheduler
