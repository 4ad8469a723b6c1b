package io.ktor.client.plugins

/** A retry's context: [a] is the response that led to it, or null when the request failed. */
class C_2(@JvmField val a: okhttp3.Response?)
