/*
 * Lets callers name the AndroidX view binding type FragmentBinding, adding nothing.
 */
package binding

typealias FragmentBinding = androidx.viewbinding.ViewBinding
