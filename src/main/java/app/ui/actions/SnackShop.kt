package app.ui.actions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Session-wide UI state; cleared when the session ends. It holds the one action waiting to be
 * shown as a snackbar: [show] posts it, the host listens to [listenActions] and calls [dismiss].
 */
class SnackShop {
    val targetUserProfile = MutableStateFlow<Any?>(null)

    val listenActions: StateFlow<Any?> get() = targetUserProfile

    fun show(action: Any) {
        targetUserProfile.value = action
    }

    fun dismiss() {
        targetUserProfile.value = null
    }
}
