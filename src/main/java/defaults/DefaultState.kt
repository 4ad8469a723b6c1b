package defaults

/** The state of a handler whose kind needs no state of its own. */
class DefaultState
