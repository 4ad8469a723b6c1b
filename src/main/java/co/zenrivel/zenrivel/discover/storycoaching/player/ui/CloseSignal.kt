package co.zenrivel.zenrivel.discover.storycoaching.player.ui

/**
 * The player's dismiss signal: the collapsed player posts it when tapped, to open the full-screen
 * player, and the full-screen player posts it to close itself.
 */
object CloseSignal
