package defaults

/** The delegate of a handler whose kind needs no state of its own. */
class DefaultDelegate
