package io.ktor.client

/** The app's HTTP client. */
class b_2
