package serviceclient

/** A client of a bound service; [service] is the proxy it talks to. */
class ServiceClientImpl(private val proxy: ServiceProxy) {
    fun service(): Any = proxy
}
