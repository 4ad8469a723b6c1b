// Stand-in for the Zendesk Support SDK (not served by any registry here): the outcome of a call.
package com.zendesk.service

abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T)
    abstract fun onError(error: ErrorResponse)
}

interface ErrorResponse {
    val status: Int
    val reason: String
    val url: String
    val isHTTPError: Boolean
    val responseBody: String
}
