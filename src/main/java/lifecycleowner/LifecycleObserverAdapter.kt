package lifecycleowner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands the lifecycle events of [owner] on to [owner] itself, when it observes them. */
class LifecycleObserverAdapter(@JvmField val owner: LifecycleOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        (owner as? LifecycleEventObserver)?.onStateChanged(source, event)
    }
}
