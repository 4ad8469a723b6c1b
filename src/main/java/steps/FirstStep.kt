package steps

/** The first of the six steps, in order. */
object FirstStep
