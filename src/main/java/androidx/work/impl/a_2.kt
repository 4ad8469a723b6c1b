package androidx.work.impl

import androidx.work.impl.model.j_2

/** Told by [b] when a work has finished executing and whether it must be rescheduled. */
fun interface a_2 {
    fun b(workId: j_2?, needsReschedule: Boolean)
}
