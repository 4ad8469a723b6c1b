package v3

/** Where a permission request reports to ([delegate]) and whether its dialogs can be cancelled. */
class PermissionUiHost(val delegate: PermissionCallback, val cancelable: Boolean = true)
