package tasks

import com.google.android.gms.tasks.Task

/** Continues with a new task once a task succeeded with [o]. */
interface TaskContinuation {
    fun then(o: Any?): Task<*>
}
