package co.zenrivel.zenrivel.utils

import io.reactivex.rxjava3.functions.Consumer

/** Logs a stream's failure through [errorLog]; [kind] names the stream in the log context. */
class ErrorLogger2(private val errorLog: ErrorLogger, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        errorLog.logException("ErrorLogger2:$kind", error, false)
    }
}
