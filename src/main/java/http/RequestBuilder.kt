package http

/** The request being built: its url and the job it runs in. */
typealias RequestBuilder = io.ktor.client.request.HttpRequestBuilder
