package androidx.work.impl

import androidx.work.Configuration

object h_2 {
    /** Hands the eligible work of [workDatabase] to [schedulers]. */
    @JvmStatic
    fun b(configuration: Configuration, workDatabase: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, workDatabase, schedulers)
}
