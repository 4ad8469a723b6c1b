package app.settings

import com.google.android.gms.tasks.Task

/** Whether the task succeeded. */
fun Task<*>.l(): Boolean = isSuccessful

/** The task's failure, or null. */
fun Task<*>.h(): Exception? = exception
