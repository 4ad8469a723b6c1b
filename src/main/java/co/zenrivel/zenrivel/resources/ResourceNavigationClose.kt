package co.zenrivel.zenrivel.resources

/**
 * State that tells the resolver screen to close without navigating.
 */
object ResourceNavigationClose : ResourceHolder()
