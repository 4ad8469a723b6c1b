package remotecall

/** One call made on a bound service [client]; its outcome goes to the result [source]. */
interface RemoteAction {
    fun accept(client: Any, source: Any)
}
