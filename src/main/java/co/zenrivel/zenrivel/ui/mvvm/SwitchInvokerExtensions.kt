package co.zenrivel.zenrivel.ui.mvvm

import app.ui.binding.AuthorizationRequest
import com.datadog.opentracing.PendingTrace

/** The object the request was made for: the context the memory cache is sized from. */
val AuthorizationRequest.parameters: Any?
    get() = owner

/** The log line written when the trace's finished spans are sent. */
fun PendingTrace.j(): String = "Writing $size spans."
