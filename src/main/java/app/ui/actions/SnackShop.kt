package app.ui.actions

import kotlinx.coroutines.flow.MutableStateFlow

/** Session-wide UI state; cleared when the session ends. */
class SnackShop {
    val targetUserProfile = MutableStateFlow<Any?>(null)
}
