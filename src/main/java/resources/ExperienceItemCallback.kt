package resources

/** The experiences list's item keys, under the name its adapter uses. */
typealias ExperienceItemCallback = ItemDiffCallback
