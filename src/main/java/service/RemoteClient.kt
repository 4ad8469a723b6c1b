package service

/** A client bound to a remote service. */
interface RemoteClient {
    fun getService(): Any?
}
