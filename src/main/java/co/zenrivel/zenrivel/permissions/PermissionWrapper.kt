/*
 * Wraps one Android permission name, with equality by value.
 */
package co.zenrivel.zenrivel.permissions

data class PermissionWrapper(val permission: String)
