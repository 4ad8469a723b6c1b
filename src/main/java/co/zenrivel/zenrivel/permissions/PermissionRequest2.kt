/*
 * Holds one request's message, permission list and rationale flag.
 */
package co.zenrivel.zenrivel.permissions

import co.zenrivel.zenrivel.utils.DisplayTextResId

class PermissionRequest2(val messageText: DisplayTextResId, val permissions: Array<PermissionWrapper>, val showRationale: Boolean)
