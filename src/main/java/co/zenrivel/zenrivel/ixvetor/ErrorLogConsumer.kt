/*
 * Rx error consumer that reports each load failure to ErrorLogger under one fixed tag, marked as
 * unexpected.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.utils.ErrorLogger
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLogConsumer @JvmOverloads constructor(
    private val logger: ErrorLogger = ErrorLogger(),
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        logger.logException("IxveTorDataLoad", error, false)
    }
}
