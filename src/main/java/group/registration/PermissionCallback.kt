package group.registration

import co.zenrivel.zenrivel.NavigationEvent

/** Leaves the registration confirmation: the screen before it comes back. */
object PermissionCallback : NavigationEvent
