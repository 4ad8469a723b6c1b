package resources

/** The focus areas list's item keys, under the name its adapter uses. */
typealias IdDiffCallback = ItemDiffCallback
