package binding

/** A view binding, under the name some callers use. */
typealias BoundViews = androidx.viewbinding.ViewBinding
