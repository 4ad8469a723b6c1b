package J8

import java.util.concurrent.Callable

/** A deferred call, run once its signal arrives. */
fun interface e_2 : Callable<Any?>
