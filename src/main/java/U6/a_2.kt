package U6

import jobs.WorkScheduler

object a_2 {
    /** The transport's scheduler, which schedules no job of its own. */
    @JvmField
    val f: WorkScheduler = object : WorkScheduler {}
}
