package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

/** Runs [block] with [value]; a missing value is reported as an unexpected null instead. */
fun <T : Any> ErrorHandler.expectResponseNotNull(value: T?, block: (T) -> Unit) {
    if (value != null) {
        block(value)
    } else {
        log("Unexpected Null Object", UnexpectedNullObjectException("Unexpected Null Object"))
    }
}
