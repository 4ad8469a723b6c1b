package instances

import inject.InstanceProvider

/** Provides one instance that was handed over up front. */
class InstanceHolder(@JvmField val instance: Any) : InstanceProvider {
    override fun get(): Any = instance
}
