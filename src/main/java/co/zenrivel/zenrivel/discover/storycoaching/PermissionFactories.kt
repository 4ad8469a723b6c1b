package co.zenrivel.zenrivel.discover.storycoaching

/** One-off navigation events of the story coaching screen. */
enum class PermissionFactories {
    /** Open the full screen player. */
    NavigateToPlayer,
}
