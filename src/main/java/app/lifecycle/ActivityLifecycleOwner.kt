package app.lifecycle

import androidx.lifecycle.LifecycleOwner

/** An activity as the owner of the lifecycle a registry follows. */
interface ActivityLifecycleOwner : LifecycleOwner
