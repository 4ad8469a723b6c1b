package Ka

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** A serializer for a list of [element]s; kind 0 is the only kind. */
@Suppress("UNCHECKED_CAST")
class d_2(element: KSerializer<*>, @JvmField val kind: Int) :
    KSerializer<List<Any?>> by ListSerializer(element as KSerializer<Any?>)
