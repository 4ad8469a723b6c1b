package steps

/** The second of the six steps, in order. */
object SecondStep
