package resources

import androidx.lifecycle.LifecycleEventObserver

/** Reacts to the lifecycle events of the owner it is added to. */
interface LifecycleEventCallback : LifecycleEventObserver
