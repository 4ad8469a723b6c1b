package actions

/**
 * A task of no arguments that TaggedHolder runs at most once; its result is not used.
 */
typealias Action = () -> Any?
