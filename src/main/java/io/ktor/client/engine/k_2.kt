package io.ktor.client.engine

import io.ktor.http.HttpHeaders

object k_2 {
    /** The date headers, which are sent once per value instead of merged into one value. */
    @JvmField
    val a: Set<String> = setOf(
        HttpHeaders.Date,
        HttpHeaders.Expires,
        HttpHeaders.LastModified,
        HttpHeaders.IfModifiedSince,
        HttpHeaders.IfUnmodifiedSince,
    )
}
