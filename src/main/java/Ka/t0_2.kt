package Ka

import kotlinx.serialization.KSerializer

/** Serializes a Triple with the serializers of its parts [a], [b] and [c]. */
class t0_2<A, B, C>(@JvmField val a: KSerializer<A>, @JvmField val b: KSerializer<B>, @JvmField val c: KSerializer<C>)
