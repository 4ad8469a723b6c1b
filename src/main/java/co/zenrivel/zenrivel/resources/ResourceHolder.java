/*
 * Empty abstract base type with no members, so only subclasses can be instantiated.
 */
package co.zenrivel.zenrivel.resources;

public abstract class ResourceHolder {
}
