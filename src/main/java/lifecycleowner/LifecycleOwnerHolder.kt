package lifecycleowner

/** An owner of a lifecycle, under the name the lifecycle callbacks use. */
typealias LifecycleOwnerHolder = androidx.lifecycle.LifecycleOwner
