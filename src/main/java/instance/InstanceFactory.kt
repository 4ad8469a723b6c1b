package instance

/** Gives the instance of one definition for a request. */
interface InstanceFactory {
    fun get(context: InstanceContext): Any?
}
