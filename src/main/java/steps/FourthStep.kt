package steps

/** The fourth of the six steps, in order. */
object FourthStep
