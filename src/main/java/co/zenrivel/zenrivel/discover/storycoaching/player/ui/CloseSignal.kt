package co.zenrivel.zenrivel.discover.storycoaching.player.ui

/** Posted when the collapsed player is tapped, to open the full-screen player. */
object CloseSignal
