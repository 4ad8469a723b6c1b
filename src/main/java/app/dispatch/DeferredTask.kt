package app.dispatch

/** A step run inside a surface sync, between registering the group and applying the transaction. */
fun interface DeferredTask : Runnable
