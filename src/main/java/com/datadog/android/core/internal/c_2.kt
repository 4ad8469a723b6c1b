package com.datadog.android.core.internal

import com.datadog.android.DatadogSite
import com.datadog.android.privacy.TrackingConsent
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK core's state the context is built from: site [A], env [n], service [q], version [u],
 * package version [p], source [v], SDK version [s], variant [r], clock [h], main process [t],
 * network [f], device [G], user [j], consent [i], app build id [B] and feature contexts [H].
 */
class c_2(
    @JvmField val A: DatadogSite,
    @JvmField val n: String,
    @JvmField val q: String,
    @JvmField val u: String,
    @JvmField val p: PackageVersion,
    @JvmField val v: String,
    @JvmField val s: String,
    @JvmField val r: String,
    @JvmField val h: Clock,
    @JvmField val t: Boolean,
    @JvmField val f: Latest,
    @JvmField val G: com.datadog.android.core.internal.system.a_2,
    @JvmField val j: Latest,
    @JvmField val i: Consent,
    @JvmField val B: String?,
) {
    @JvmField val H = ConcurrentHashMap<String, Map<String, Any?>>()

    interface PackageVersion {
        val version: String
    }

    /** Device time ([f]) and server time ([g]), in ms. */
    interface Clock {
        fun f(): Long

        fun g(): Long
    }

    /** The latest network info ([c]) or user info ([k]). */
    interface Latest {
        fun c(): Any?

        fun k(): Any?
    }

    interface Consent {
        fun p(): TrackingConsent
    }
}
