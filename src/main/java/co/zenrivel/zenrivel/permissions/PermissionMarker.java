/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package co.zenrivel.zenrivel.permissions;

public interface PermissionMarker {}
