package co.zenrivel.zenrivel.permissions

/** Asks the system for a set of permissions and hears the answer. */
interface PermissionRequester {
    fun makePermissionRequest()

    fun onPermissionResult(grantResults: Map<String, Boolean>)
}
