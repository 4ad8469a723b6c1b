package F7

import com.google.android.gms.tasks.Task

/** Continues once [input] completed, giving the next result. */
interface b_2 {
    fun f(input: Task<*>): Any?
}
