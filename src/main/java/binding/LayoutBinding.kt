package binding

/** The view binding of a paged list screen's layout. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
