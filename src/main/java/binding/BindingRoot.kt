package binding

/** A view binding: anything that hands out the root view of an inflated layout. */
typealias BindingRoot = androidx.viewbinding.ViewBinding
