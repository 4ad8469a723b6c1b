package functions

/** A function of no arguments; function references and lambdas are ones too. */
typealias NoArgFunction<R> = () -> R
