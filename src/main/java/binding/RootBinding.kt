package binding

/** A view binding, under the name some callers use. */
typealias RootBinding = androidx.viewbinding.ViewBinding
