/*
 * Empty base type for destinations; subclasses such as LaunchWorkshopDetails carry the data.
 */
package co.zenrivel.zenrivel.discover;

public abstract class DiscoverDestination {
}
