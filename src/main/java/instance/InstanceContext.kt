package instance

/** What an instance is resolved with: the parameters of one request. */
class InstanceContext(@JvmField val parameters: List<Any?> = emptyList())
