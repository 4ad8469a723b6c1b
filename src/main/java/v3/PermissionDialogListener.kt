package v3

/**
 * Runs after a do-not-ask-again dialog's button: kind 0 after the settings screen opens, which
 * reports nothing yet; any other kind (cancel) reports the denial.
 */
class PermissionDialogListener(val host: PermissionUiHost, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 0) host.delegate.n()
    }
}
