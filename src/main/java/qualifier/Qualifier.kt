package qualifier

/** Tells apart definitions of the same type. */
interface Qualifier
