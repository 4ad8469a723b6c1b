package co.zenrivel.zenrivel.permissions

/** A page's permission request waiting for the user's answer: the resources asked for and who gets the grant. */
class PendingPermissionRequest(val argument: List<String>, val action: (List<String>) -> Unit)
