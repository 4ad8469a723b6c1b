package responses

/** Error handling calls, under the name some callers use. */
typealias ResponseErrors = co.zenrivel.zenrivel.response.ResponseErrors
