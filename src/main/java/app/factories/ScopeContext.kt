package app.factories

import io.ktor.client.plugins.api.c_2
import kotlin.coroutines.CoroutineContext

/** The coroutine context this holder keeps as its root. */
fun c_2.u(): CoroutineContext = c as CoroutineContext
