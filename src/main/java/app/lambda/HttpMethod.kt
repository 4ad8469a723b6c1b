package app.lambda

/** Ktor's request method, under the name the KMP repositories use. */
typealias HttpMethod = io.ktor.http.HttpMethod
