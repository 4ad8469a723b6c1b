/*
 * Empty abstract base type; LaunchVideoRecordRoute is one shown subtype.
 */
package co.zenrivel.zenrivel.ixvetor;

public abstract class IxveTorRoute {
}
