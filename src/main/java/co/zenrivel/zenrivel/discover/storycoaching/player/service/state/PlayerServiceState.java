/*
 * Empty abstract class with no fields or methods, used only as a common supertype.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state;

public abstract class PlayerServiceState {}
