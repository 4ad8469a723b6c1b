package lambdas

/** A callback taking one value (such as an observed state). */
interface SingleArgFunction : (Any?) -> Any?

/** A callback taking two values. */
interface TwoArgFunction : (Any?, Any?) -> Any?
