package F7

import com.google.android.gms.tasks.Task

/** Continues a successful task with its result [T], giving the next task. */
interface g_2<T, R> {
    fun l(a: T?): Task<R>
}
