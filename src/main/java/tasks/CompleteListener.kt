package tasks

import com.google.android.gms.tasks.Task

/** Hears that a task finished, whether it succeeded or failed. */
interface CompleteListener {
    fun onComplete(task: Task<*>)
}
