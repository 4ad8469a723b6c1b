package androidx.lifecycle

/** An owner of a view model store. */
typealias t0_2 = ViewModelStoreOwner
