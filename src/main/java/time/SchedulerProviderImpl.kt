package time

/** A time helper of one [kind]; the schedule's start-time formatter keeps one of kind 3. */
class SchedulerProviderImpl(@JvmField val kind: Int)
