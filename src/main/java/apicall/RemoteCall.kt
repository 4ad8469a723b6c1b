package apicall

/** A call made on a bound remote [client]; its result completes [completion]. */
interface RemoteCall {
    fun accept(client: Any, completion: Any)
}
