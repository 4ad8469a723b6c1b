package permission

import co.zenrivel.zenrivel.permissions.PermissionRequester

/** A screen that holds the notification-permission request its bottom sheet starts. */
interface PermissionRequesterHost {
    fun notificationPermissionRequester(): PermissionRequester
}
