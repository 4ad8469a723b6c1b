package steps

/** The fifth of the six steps, in order. */
object FifthStep
