package events

import app.lifecycle.SingleLiveEvent

/** One-shot events a view model sends to its screen. */
typealias EventQueue<T> = SingleLiveEvent<T>
