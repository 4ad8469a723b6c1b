package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/** Told by [b] when a work has finished executing and whether it must be rescheduled. */
fun interface a_2 {
    fun b(workId: WorkGenerationalId?, needsReschedule: Boolean)
}
