package J8

import java.util.concurrent.Callable

/** A deferred call, run once its signal arrives. */
fun interface DeferredCall : Callable<Any?>
