package androidx.work.impl.utils

import androidx.work.impl.l_2

object e_2 {
    /** Runs [task]'s work. */
    @JvmStatic
    fun a(task: l_2) = task.a.run()
}
