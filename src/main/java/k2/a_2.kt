package k2

/** A view binding: a holder of inflated views with their root. */
typealias a_2 = androidx.viewbinding.ViewBinding
