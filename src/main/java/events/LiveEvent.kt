package events

import app.lifecycle.SingleLiveEvent

/** A one-shot event stream, under the name some view models use. */
typealias LiveEvent<T> = SingleLiveEvent<T>
