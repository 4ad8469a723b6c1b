package steps

/** The third of the six steps, in order. */
object ThirdStep
