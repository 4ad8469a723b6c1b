package R7

/** A component registrar named in the manifest: [a] its class name; [b] says how it is loaded. */
class e_2(@JvmField val a: String, @JvmField val b: Int)
