package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Mode 0 maps an id to its pageable data; any other mode maps a response to the observable
 * produced by [mapper], passing errors and empty payloads on as error responses.
 */
class ResponseMapper(private val mapper: Function1<Any?, Any?>, private val mode: Int) :
    ga.i_2<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        // Mode 0 requires an Int id and a mapper that returns a PageableDataSource; any other type
        // throws a ClassCastException.
        if (mode == 0) {
            return mapper(value as Int) as PageableDataSource
        }
        val responseWrapper = value as ResponseWrapper<*>
        // Errors are emitted as values (a new ErrorResponse2 with the same type and cause), not as
        // stream errors.
        if (responseWrapper is ErrorResponse2) {
            return Observable.just(
                ErrorResponse2(
                    responseWrapper.type,
                    responseWrapper.throwable
                )
            )
        }
        val payload = responseWrapper.payload
        // A success with no payload becomes an UNKNOWN error response.
        return if (payload == null) {
            Observable.just(ErrorResponse2(ObsErrorResponse.Type.UNKNOWN))
        } else mapper(payload) as Observable<*>
    }
}
