package androidx.lifecycle

/** The live value the view models expose: an S_2, optionally starting with a value. */
open class T_2<T> : S_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
