package androidx.lifecycle

import java.util.LinkedList
import java.util.Queue

/** A queue of runnables: [d] holds them and [a] runs those queued, in order. */
class l_2 {
    @JvmField
    val d: Queue<Runnable?> = LinkedList()

    fun a() {
        while (d.isNotEmpty()) {
            d.poll()?.run()
        }
    }
}
