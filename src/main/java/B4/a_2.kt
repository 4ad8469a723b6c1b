package B4

/** Finds the component registrars named in the metadata of the service [c]. */
class a_2(@JvmField val c: Any?)
