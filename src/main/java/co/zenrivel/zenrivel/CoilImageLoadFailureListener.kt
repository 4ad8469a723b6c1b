/*
 * Turns each failed Coil image load into a warning sent through the app's error reporter. The
 * message names the throwable's class and message. It then appends the cached TrackableCoilUrl for
 * the request, or the raw request data when no entry is cached.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LimitedSizeMap
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.requestCache
import coil3.EventListener
import coil3.request.ErrorResult
import coil3.request.ImageRequest

/**
 * Reports failed Coil image loads, describing the request by its tracked URL when one is cached.
 */
class CoilImageLoadFailureListener(val app: App) : EventListener() {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val errorLogger = app.errorReporter.value as ErrorLogger
        val reason = StringBuilder()
        reason.append("Throwable=[${result.throwable::class.simpleName}] ThrowableMessage=[${result.throwable.message}]")
        // The cache is keyed by the hash code of the request data, so it finds an entry only when
        // one was stored under that same hash. A miss falls back to printing the data itself.
        val trackableCoilUrl: TrackableCoilUrl? = (requestCache.value as LimitedSizeMap<Int, TrackableCoilUrl>)[request.data.hashCode()]
        if (trackableCoilUrl != null) {
            reason.append(" $trackableCoilUrl")
        } else {
            reason.append(" data=[${request.data}]")
        }
        errorLogger.warn("CoilImageLoadFailure", reason.toString(), true)
    }

}
