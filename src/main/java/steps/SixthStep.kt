package steps

/** The sixth of the six steps, in order. */
object SixthStep
