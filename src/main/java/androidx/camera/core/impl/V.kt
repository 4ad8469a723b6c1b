package androidx.camera.core.impl

import androidx.lifecycle.Observer
import app.assessment.models.TaskRunnable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Forwards each posted [W_2] value to [c] on [executor] while [b] is set. */
class V<T>(
    @JvmField val b: AtomicBoolean,
    @JvmField val c: a0_2<T>,
    private val executor: Executor,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        executor.execute(TaskRunnable(19, this, value))
    }
}
