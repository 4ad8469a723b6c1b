package androidx.lifecycle

/** The app's settable live value: a LiveData whose value any holder may set or post. */
open class S_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
