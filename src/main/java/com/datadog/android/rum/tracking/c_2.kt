package com.datadog.android.rum.tracking

import android.net.Uri

/** Tracks one kind of RUM event ([kind]); its companion sets query parameters on URLs. */
class c_2(@JvmField val kind: Int) {
    companion object {
        /** [url] with the query parameter [key] set to [value], replacing any earlier value. */
        @JvmStatic
        fun j(url: String, key: String, value: String): String = k(url, mapOf(key to value))

        /** [url] with each of [params] set as a query parameter, replacing earlier values of the same keys. */
        @JvmStatic
        fun k(url: String, params: Map<String, String>): String {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon().clearQuery()
            for (name in uri.queryParameterNames) {
                if (name !in params) uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
            }
            params.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
            return builder.build().toString()
        }
    }
}
