package inject

/** Creates the instance that a component asks for. */
interface InstanceProvider {
    fun get(): Any
}
