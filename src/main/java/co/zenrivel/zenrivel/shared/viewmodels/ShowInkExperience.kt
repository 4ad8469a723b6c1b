package co.zenrivel.zenrivel.shared.viewmodels

/** Opens the guided story [storyId]. */
data class ShowInkExperience(val storyId: String) : NavigationEvents
